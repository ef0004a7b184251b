package de.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Obfuscated name of greenDAO's AbstractDaoMaster; hands on to the served greendao 1.3.7 jar by
 * subclassing it. Field a is the database, field c the registered DAO configs.
 */
public abstract class b_2 extends AbstractDaoMaster {

    protected final SQLiteDatabase a;
    protected final Map<Class<? extends a_2<?, ?>>, de.greenrobot.dao.internal.DaoConfig> c =
            new HashMap<Class<? extends a_2<?, ?>>, de.greenrobot.dao.internal.DaoConfig>();

    public b_2(SQLiteDatabase db, int schemaVersion) {
        super(db, schemaVersion);
        this.a = db;
    }

    /** registerDaoClass(daoClass) */
    protected void a(Class<? extends a_2<?, ?>> daoClass) {
        registerDaoClass(daoClass);
        c.put(daoClass, daoConfigMap.get(daoClass));
    }

    /** The app opens sessions through its masters' own newSession() only. */
    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        throw new UnsupportedOperationException("use newSession()");
    }
}
