package it.mozart.egapp.localdata;

/**
 * Single descriptor for the _id primary key, ordinal 0.
 */
public class PreferitiGarzantinaDomandaDao$Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
    }
