package de.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * Obfuscated name of greenDAO's AbstractDao, as the app calls it; hands on to the served greendao
 * 1.3.7 jar by subclassing it. The one-letter methods are the library calls under the names the
 * app uses. The app's DAOs fill the library's hooks either under the real names or under the
 * one-letter ones (a(SQLiteStatement,Object), a(Object,long), g(Object)); each pair below hands on
 * to the other, and every DAO overrides one side of each. Every DAO writes readEntity and readKey
 * under their real names; a(Cursor,int) and b(Cursor,int) are here for the DAOs that also
 * override them.
 */
public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(de.greenrobot.dao.internal.DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    /** queryBuilder() */
    public de.greenrobot.dao.query.QueryBuilder<T> g() {
        return queryBuilder();
    }

    /** load(key) */
    public T a(K key) {
        return load(key);
    }

    /** loadAll() */
    public List<T> e() {
        return loadAll();
    }

    /** insert(entity) */
    public long b(T entity) {
        return insert(entity);
    }

    /** insertOrReplace(entity) */
    public long c(T entity) {
        return insertOrReplace(entity);
    }

    /** update(entity) */
    public void e(T entity) {
        update(entity);
    }

    /** deleteByKey(key) */
    public void d(K key) {
        deleteByKey(key);
    }

    /** deleteAll() */
    public void f() {
        deleteAll();
    }

    /** queryRaw(where, args) */
    public List<T> a(String where, String[] selectionArgs) {
        return queryRaw(where, selectionArgs);
    }

    /** queryRawCreate(where, args) */
    public de.greenrobot.dao.query.Query<T> a(String where, Object... selectionArgs) {
        return queryRawCreate(where, selectionArgs);
    }

    /** readEntity(cursor, offset) */
    public Object a(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /** readKey(cursor, offset) */
    public Object b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** bindValues(stmt, entity) */
    @SuppressWarnings("unchecked")
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (T) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    /** updateKeyAfterInsert(entity, rowId) */
    @SuppressWarnings("unchecked")
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((T) entity, rowId);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return (K) a((Object) entity, rowId);
    }

    /** getKey(entity) */
    @SuppressWarnings("unchecked")
    public Object g(Object entity) {
        return getKey((T) entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K getKey(T entity) {
        return (K) g((Object) entity);
    }

    /** The app's DAOs read whole rows only; refresh(entity), which needs this, is never called. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by these DAOs");
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
