package it.mozart.egapp.data;

/**
 * Ordinals 0 to 4 follow the FormFarm column order. id is the key.
 */
public class FormFarmDao$Properties {
    public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
    public final static de.a.a.g formfarmId = new de.a.a.g(1, String.class, "formfarm_id", false, "FORMFARM_ID");
    public final static de.a.a.g nome = new de.a.a.g(2, String.class, "nome", false, "NOME");
    public final static de.a.a.g riferimento = new de.a.a.g(3, String.class, "riferimento", false, "RIFERIMENTO");
    public final static de.a.a.g nomeImmagine = new de.a.a.g(4, String.class, "nome_immagine", false, "NOME_IMMAGINE");
};
