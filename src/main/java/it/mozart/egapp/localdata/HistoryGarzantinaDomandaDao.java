/*
 * Maps HistoryFarmaco entities to the HistoryGarzantinaDomanda table through greenDAO's
 * AbstractDao, keeping only an id and a visited time. Because VISITED is UNIQUE, no two rows can
 * share the same millisecond: a plain insert of a repeated timestamp fails, while insertOrReplace
 * replaces the earlier row. bindValues, readKey and readEntity all use the same column order, with
 * id first and visited second.
 */
package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "HistoryGarzantinaDomanda".
*/
public class HistoryGarzantinaDomandaDao extends de.greenrobot.dao.AbstractDao<HistoryFarmaco, Long> {

    public static final String TABLENAME = "HistoryGarzantinaDomanda";

    public HistoryGarzantinaDomandaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id aliases the rowid, so a row inserted with a null id gets the next rowid from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'HistoryGarzantinaDomanda' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VISITED' INTEGER UNIQUE );"); // 1: visited
    }

    protected void bindValues(SQLiteStatement stmt, HistoryFarmaco entity) {
        // The statement is reused across entities, so old bindings are cleared before the non-null
        // fields are bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date visited = entity.getDate();
        if (visited != null) {
            // The timestamp goes to parameter 2 as epoch milliseconds and is read back by
            // readEntity from offset + 1.
            stmt.bindLong(2, visited.getTime());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public HistoryFarmaco readEntity(Cursor cursor, int offset) {
        // A NULL visited column becomes a null Date, not the epoch.
        HistoryFarmaco entity = new HistoryFarmaco( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)) // visited
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, HistoryFarmaco entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    protected Long updateKey(HistoryFarmaco entity, long rowId) {
        // Stores the rowid from the insert on the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(HistoryFarmaco entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(HistoryFarmaco entity, long rowId) {
        return updateKey(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
            /**
             * Ordinals 0 and 1 match the cursor offsets used in readEntity.
             */
            public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
            public final static de.greenrobot.dao.Property visited = new de.greenrobot.dao.Property(1, Date.class, "visited", false, "VISITED");
        }

}
