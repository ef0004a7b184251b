package it.mozart.egapp.data;

/**
 * Ordinals 0 to 7 must match the GarzantinaCategoria column positions.
 */
public class GarzantinaCategoriaDao$Properties {
    public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
    public final static de.a.a.g titolo = new de.a.a.g(1, String.class, "titolo", false, "TITOLO");
    public final static de.a.a.g parentId = new de.a.a.g(2, Long.class, "parent_id", false, "PARENT_ID");
    public final static de.a.a.g ordine = new de.a.a.g(3, Integer.class, "ordine", false, "ORDINE");
    public final static de.a.a.g livello = new de.a.a.g(4, Integer.class, "livello", false, "LIVELLO");
    public final static de.a.a.g numDomande = new de.a.a.g(5, Integer.class, "num_domande", false, "NUM_DOMANDE");
    public final static de.a.a.g colore = new de.a.a.g(6, String.class, "colore", false, "COLORE");
    public final static de.a.a.g rootId = new de.a.a.g(7, Long.class, "root_id", false, "ROOT_ID");
};
