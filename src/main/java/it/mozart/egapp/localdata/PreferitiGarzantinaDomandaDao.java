package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "PreferitiGarzantinaDomanda".
*/
public class PreferitiGarzantinaDomandaDao extends de.greenrobot.dao.AbstractDao<PreferitiRicetta, Long> {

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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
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

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, PreferitiRicetta entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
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
    protected Long updateKeyAfterInsert(PreferitiRicetta entity, long rowId) {
        return updateKey(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
