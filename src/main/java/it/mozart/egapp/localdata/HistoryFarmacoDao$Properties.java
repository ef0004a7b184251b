package it.mozart.egapp.localdata;

import java.util.Date;

/**
 * The ordinals 0 to 2 match the columns _id, FARMACO_ID and VISITED.
 */
public class HistoryFarmacoDao$Properties {
        public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
        public final static de.a.a.g farmacoId = new de.a.a.g(1, String.class, "farmaco_id", false, "FARMACO_ID");
        public final static de.a.a.g visited = new de.a.a.g(2, Date.class, "visited", false, "VISITED");
    }
