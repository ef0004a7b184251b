package it.mozart.egapp.data;

/**
 * Ordinals 0 to 4. The Boolean type here matches the 0/1 INTEGER encoding.
 */
public class GarzantinaDomandaDao$Properties {
    public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
    public final static de.a.a.g categoriaId = new de.a.a.g(1, Long.class, "categoria_id", false, "CATEGORIA_ID");
    public final static de.a.a.g domanda = new de.a.a.g(2, String.class, "domanda", false, "DOMANDA");
    public final static de.a.a.g risposta = new de.a.a.g(3, String.class, "risposta", false, "RISPOSTA");
    public final static de.a.a.g isGlossario = new de.a.a.g(4, Boolean.class, "is_glossario", false, "IS_GLOSSARIO");
};
