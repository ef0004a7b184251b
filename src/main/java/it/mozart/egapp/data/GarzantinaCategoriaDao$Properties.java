package it.mozart.egapp.data;

/**
 * Ordinals 0 to 7 must match the GarzantinaCategoria column positions.
 */
public class GarzantinaCategoriaDao$Properties {
    public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
    public final static de.greenrobot.dao.Property titolo = new de.greenrobot.dao.Property(1, String.class, "titolo", false, "TITOLO");
    public final static de.greenrobot.dao.Property parentId = new de.greenrobot.dao.Property(2, Long.class, "parent_id", false, "PARENT_ID");
    public final static de.greenrobot.dao.Property ordine = new de.greenrobot.dao.Property(3, Integer.class, "ordine", false, "ORDINE");
    public final static de.greenrobot.dao.Property livello = new de.greenrobot.dao.Property(4, Integer.class, "livello", false, "LIVELLO");
    public final static de.greenrobot.dao.Property numDomande = new de.greenrobot.dao.Property(5, Integer.class, "num_domande", false, "NUM_DOMANDE");
    public final static de.greenrobot.dao.Property colore = new de.greenrobot.dao.Property(6, String.class, "colore", false, "COLORE");
    public final static de.greenrobot.dao.Property rootId = new de.greenrobot.dao.Property(7, Long.class, "root_id", false, "ROOT_ID");
};
