package it.mozart.egapp.localdata;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends de.a.a.b_2 {
    /**
     * Stored with the database; changing tables without raising it leaves existing installs on the
     * old schema.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates only its own table, so a new DAO must be added both here and in the
        // constructor.
        ConfezioneDao.createTable(db, ifNotExists);
        TrattamentoDao.createTable(db, ifNotExists);
        HistoryRicettaDao.createTable(db, ifNotExists);
        PreferitiRicettaDao.createTable(db, ifNotExists);
        HistoryFarmacoDao.createTable(db, ifNotExists);
        PreferitiGarzantinaDomandaDao.createTable(db, ifNotExists);
        HistoryGarzantinaDomandaDao.createTable(db, ifNotExists);
    }

    /**
     * Registering a DAO class here is what puts its config into the map DaoSession later reads.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        a(ConfezioneDao.class);
        a(TrattamentoDao.class);
        a(HistoryRicettaDao.class);
        a(PreferitiRicettaDao.class);
        a(HistoryFarmacoDao.class);
        a(PreferitiGarzantinaDomandaDao.class);
        a(HistoryGarzantinaDomandaDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(a, de.greenrobot.dao.identityscope.IdentityScopeType.Session, c);
    }
    
}
