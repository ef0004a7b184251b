package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "PreferitiRicetta".
*/
public class PreferitiRicettaDao extends de.greenrobot.dao.AbstractDao<HistoryGarzantina, Long> {

    public static final String TABLENAME = "PreferitiRicetta";

    public PreferitiRicettaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PreferitiRicetta' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Binds only the id as parameter 1. A null id stays unbound.
     */
    protected void bindValues(SQLiteStatement stmt, HistoryGarzantina entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds the entity from column 0 alone.
     */
    public HistoryGarzantina readEntity(Cursor cursor, int offset) {
        HistoryGarzantina entity = new HistoryGarzantina( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, HistoryGarzantina entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    /**
     * Stores the row id from the insert in the entity.
     */
    protected Long updateKey(HistoryGarzantina entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(HistoryGarzantina entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(HistoryGarzantina entity, long rowId) {
        return updateKey(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
