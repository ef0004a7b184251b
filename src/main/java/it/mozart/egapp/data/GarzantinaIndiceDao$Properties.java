package it.mozart.egapp.data;

/**
 * Ordinals 0 to 2 must follow the column order in createTable.
 */
public class GarzantinaIndiceDao$Properties {
    public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
    public final static de.greenrobot.dao.Property nome = new de.greenrobot.dao.Property(1, String.class, "nome", false, "NOME");
    public final static de.greenrobot.dao.Property numDomande = new de.greenrobot.dao.Property(2, Integer.class, "num_domande", false, "NUM_DOMANDE");
};
