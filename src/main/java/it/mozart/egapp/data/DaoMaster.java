package it.mozart.egapp.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 2) for the synced database: knows all its DAOs.
 */
public class DaoMaster extends de.a.a.b_2 {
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
        super(db, SCHEMA_VERSION);
        a(FarmacoDao.class);
        a(DittaDao.class);
        a(FormFarmDao.class);
        a(PAttiviDao.class);
        a(TipoProdDao.class);
        a(TipoRicettaDao.class);
        a(AtcDao.class);
        a(FarmaciaDao.class);
        a(FarmaciaPreferitaDao.class);
        a(GarzantinaCategoriaDao.class);
        a(GarzantinaDomandaDao.class);
        a(GarzantinaIndiceDao.class);
        a(GarzantinaIndiceDomandaDao.class);
        a(CategoriaRicettaDao.class);
        a(RicettaDao.class);
        a(NotificaDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, de.greenrobot.dao.identityscope.IdentityScopeType.Session, c);
    }

}
