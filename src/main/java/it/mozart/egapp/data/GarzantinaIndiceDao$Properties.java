package it.mozart.egapp.data;

/**
 * Ordinals 0 to 2 must follow the column order in createTable.
 */
public class GarzantinaIndiceDao$Properties {
    public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
    public final static de.a.a.g nome = new de.a.a.g(1, String.class, "nome", false, "NOME");
    public final static de.a.a.g numDomande = new de.a.a.g(2, Integer.class, "num_domande", false, "NUM_DOMANDE");
};
