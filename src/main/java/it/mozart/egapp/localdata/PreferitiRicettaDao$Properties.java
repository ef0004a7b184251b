package it.mozart.egapp.localdata;

/**
 * Single descriptor for the _id primary key, ordinal 0.
 */
public class PreferitiRicettaDao$Properties {
        public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
    }
