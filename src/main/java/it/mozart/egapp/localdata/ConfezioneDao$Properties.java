package it.mozart.egapp.localdata;

import java.util.Date;

/**
 * Column descriptors. The ordinals 0 to 3 must match ConfezioneDao's cursor offsets.
 */
public class ConfezioneDao$Properties {
        public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
        public final static de.a.a.g nome = new de.a.a.g(1, String.class, "nome", false, "NOME");
        public final static de.a.a.g scadenza = new de.a.a.g(2, Date.class, "scadenza", false, "SCADENZA");
        public final static de.a.a.g farmacoId = new de.a.a.g(3, String.class, "farmaco_id", false, "FARMACO_ID");
    }
