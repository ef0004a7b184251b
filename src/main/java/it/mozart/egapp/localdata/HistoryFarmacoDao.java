package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "HistoryFarmaco".
*/
public class HistoryFarmacoDao extends de.greenrobot.dao.AbstractDao<HistoryRicetta, Long> {

    public static final String TABLENAME = "HistoryFarmaco";

    public HistoryFarmacoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HistoryFarmaco' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FARMACO_ID' TEXT UNIQUE ," + // 1: farmacoId
                "'VISITED' INTEGER UNIQUE );"); // 2: visited
    }

    /**
     * Binds the id as parameter 1, getText() as parameter 2 and getDate() in milliseconds as
     * parameter 3. Null fields stay NULL.
     */
    protected void bindValues(SQLiteStatement stmt, HistoryRicetta entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String farmacoId = entity.getText();
        if (farmacoId != null) {
            stmt.bindString(2, farmacoId);
        }
 
        Date visited = entity.getDate();
        if (visited != null) {
            stmt.bindLong(3, visited.getTime());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offsets must follow the column order: 0 id, 1 farmacoId, 2 visited.
     */
    public HistoryRicetta readEntity(Cursor cursor, int offset) {
        HistoryRicetta entity = new HistoryRicetta( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // farmacoId
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // visited
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, HistoryRicetta entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    /**
     * Puts the row id from the insert into the entity and returns it.
     */
    protected Long updateKey(HistoryRicetta entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(HistoryRicetta entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(HistoryRicetta entity, long rowId) {
        return updateKey(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The ordinals 0 to 2 match the columns _id, FARMACO_ID and VISITED.
     */
    public static class Properties {
            public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
            public final static de.greenrobot.dao.Property farmacoId = new de.greenrobot.dao.Property(1, String.class, "farmaco_id", false, "FARMACO_ID");
            public final static de.greenrobot.dao.Property visited = new de.greenrobot.dao.Property(2, Date.class, "visited", false, "VISITED");
        }

}
