package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "PreferitiGarzantinaDomanda".
*/
public class PreferitiGarzantinaDomandaDao extends de.a.a.a_2<PreferitiRicetta, Long> {

    public static final String TABLENAME = "PreferitiGarzantinaDomanda";

    public PreferitiGarzantinaDomandaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PreferitiGarzantinaDomanda' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Only parameter 1 exists. A null id is left unbound.
     */
    protected void bindValues(SQLiteStatement stmt, PreferitiRicetta entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (PreferitiRicetta) entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Object b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /**
     * Builds the entity from column 0 alone.
     */
    public PreferitiRicetta readEntity(Cursor cursor, int offset) {
        PreferitiRicetta entity = new PreferitiRicetta( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
    
    /**
     * Stores the row id from the insert as the entity's id.
     */
    protected Long updateKey(PreferitiRicetta entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(PreferitiRicetta entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKey((PreferitiRicetta) entity, rowId);
    }

    @Override
    public Object g(Object entity) {
        return getKey((PreferitiRicetta) entity);
    }

    @Override
    public Object a(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
}
