package de.a.a;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * Obfuscated name of greenDAO's AbstractDaoSession; hands on to the served greendao 1.3.7 jar by
 * subclassing it.
 */
public class c_2 extends AbstractDaoSession {

    public c_2(SQLiteDatabase db) {
        super(db);
    }

    /** registerDao(entityClass, dao) */
    protected <T> void a(Class<T> entityClass, AbstractDao<T, ?> dao) {
        registerDao(entityClass, dao);
    }

    /** getDatabase() */
    public SQLiteDatabase a() {
        return getDatabase();
    }
}
