package it.mozart.egapp.localdata;

import java.util.Date;

/**
 * The ordinals 0 and 1 must match the column order of the HistoryGarzantinaDomanda table.
 */
public class HistoryGarzantinaDomandaDao$Properties {
        public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
        public final static de.a.a.g visited = new de.a.a.g(1, Date.class, "visited", false, "VISITED");
    }
