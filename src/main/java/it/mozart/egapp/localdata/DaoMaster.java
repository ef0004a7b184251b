/*
 * Sets up the local database schema and the session factory for seven DAO classes. createAllTables
 * runs each DAO's CREATE TABLE. The constructor registers each DAO class so the base master builds
 * its config in daoConfigMap. newSession hands db and that map to a new DaoSession, which works on
 * its own copies of the configs.
 */
package it.mozart.egapp.localdata;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends de.greenrobot.dao.AbstractDaoMaster {
    /**
     * Schema version handed to the base master together with db.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Every table gets the same ifNotExists choice, so a first install and a repeat call use
        // one path.
        ConfezioneDao.createTable(db, ifNotExists);
        TrattamentoDao.createTable(db, ifNotExists);
        HistoryRicettaDao.createTable(db, ifNotExists);
        PreferitiRicettaDao.createTable(db, ifNotExists);
        HistoryFarmacoDao.createTable(db, ifNotExists);
        PreferitiGarzantinaDomandaDao.createTable(db, ifNotExists);
        HistoryGarzantinaDomandaDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConfezioneDao.class);
        registerDaoClass(TrattamentoDao.class);
        registerDaoClass(HistoryRicettaDao.class);
        registerDaoClass(PreferitiRicettaDao.class);
        registerDaoClass(HistoryFarmacoDao.class);
        registerDaoClass(PreferitiGarzantinaDomandaDao.class);
        registerDaoClass(HistoryGarzantinaDomandaDao.class);
    }
    
    public DaoSession newSession() {
        // Sessions always use the Session scope, so each session caches loaded entities by key. db
        // and daoConfigMap are fields kept by the base master.
        return new DaoSession(db, de.greenrobot.dao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    /** Sessions are opened through newSession() only. */
    @Override
    public DaoSession newSession(de.greenrobot.dao.identityscope.IdentityScopeType type) {
        throw new UnsupportedOperationException("use newSession()");
    }
    
}
