/*
 * Creates the sixteen tables of the synced schema and registers the same sixteen DAO classes, in
 * the same order, with greenDAO's AbstractDaoMaster. Schema version 2 is passed to it.
 * newSession() opens a DaoSession over the database and these DAO configs with a session-scoped
 * identity cache. The overload that takes a scope type throws, so every session has that scope.
 */
package it.mozart.egapp.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 2) for the synced database: knows all its DAOs.
 */
public class DaoMaster extends de.greenrobot.dao.AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FarmacoDao.createTable(db, ifNotExists);
        DittaDao.createTable(db, ifNotExists);
        FormFarmDao.createTable(db, ifNotExists);
        PAttiviDao.createTable(db, ifNotExists);
        TipoProdDao.createTable(db, ifNotExists);
        TipoRicettaDao.createTable(db, ifNotExists);
        AtcDao.createTable(db, ifNotExists);
        FarmaciaDao.createTable(db, ifNotExists);
        FarmaciaPreferitaDao.createTable(db, ifNotExists);
        GarzantinaCategoriaDao.createTable(db, ifNotExists);
        GarzantinaDomandaDao.createTable(db, ifNotExists);
        GarzantinaIndiceDao.createTable(db, ifNotExists);
        GarzantinaIndiceDomandaDao.createTable(db, ifNotExists);
        CategoriaRicettaDao.createTable(db, ifNotExists);
        RicettaDao.createTable(db, ifNotExists);
        NotificaDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass adds a DaoConfig to daoConfigMap, which newSession hands to every
        // DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(FarmacoDao.class);
        registerDaoClass(DittaDao.class);
        registerDaoClass(FormFarmDao.class);
        registerDaoClass(PAttiviDao.class);
        registerDaoClass(TipoProdDao.class);
        registerDaoClass(TipoRicettaDao.class);
        registerDaoClass(AtcDao.class);
        registerDaoClass(FarmaciaDao.class);
        registerDaoClass(FarmaciaPreferitaDao.class);
        registerDaoClass(GarzantinaCategoriaDao.class);
        registerDaoClass(GarzantinaDomandaDao.class);
        registerDaoClass(GarzantinaIndiceDao.class);
        registerDaoClass(GarzantinaIndiceDomandaDao.class);
        registerDaoClass(CategoriaRicettaDao.class);
        registerDaoClass(RicettaDao.class);
        registerDaoClass(NotificaDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key within the session, which is why screens call
        // clearIdentityScopes before reloading changed rows.
        return new DaoSession(db, de.greenrobot.dao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    /** Sessions are opened through newSession() only. */
    @Override
    public DaoSession newSession(de.greenrobot.dao.identityscope.IdentityScopeType type) {
        throw new UnsupportedOperationException("use newSession()");
    }

}
