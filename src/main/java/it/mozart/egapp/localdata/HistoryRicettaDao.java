/*
 * Maps PreferitiGarzantina entities to the HistoryRicetta table through greenDAO's AbstractDao,
 * keeping an id and a visited time. VISITED is UNIQUE, so each millisecond value can appear in
 * only one row: a plain insert that repeats one fails, and insertOrReplace drops the older row.
 * The id is column 0 and statement parameter 1; visited is column 1 and parameter 2.
 */
package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "HistoryRicetta".
*/
public class HistoryRicettaDao extends de.greenrobot.dao.AbstractDao<PreferitiGarzantina, Long> {

    public static final String TABLENAME = "HistoryRicetta";

    public HistoryRicettaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, _id is the rowid, and SQLite may reuse the highest id after that
        // row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "'HistoryRicetta' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VISITED' INTEGER UNIQUE );"); // 1: visited
    }

    protected void bindValues(SQLiteStatement stmt, PreferitiGarzantina entity) {
        // Clearing first makes a null field bind as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date visited = entity.getDate();
        if (visited != null) {
            // Stored as epoch milliseconds from Date.getTime(), the same form readEntity converts
            // back.
            stmt.bindLong(2, visited.getTime());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public PreferitiGarzantina readEntity(Cursor cursor, int offset) {
        // Fields are read at offset plus their ordinal, so the entity can also be read from a
        // wider joined cursor.
        PreferitiGarzantina entity = new PreferitiGarzantina( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)) // visited
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, PreferitiGarzantina entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    protected Long updateKey(PreferitiGarzantina entity, long rowId) {
        // After insert, the rowid SQLite assigned is written onto the entity and returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(PreferitiGarzantina entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(PreferitiGarzantina entity, long rowId) {
        return updateKey(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
            /**
             * Column handles for typed query conditions; the ordinals match the cursor offsets in
             * readEntity.
             */
            public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
            public final static de.greenrobot.dao.Property visited = new de.greenrobot.dao.Property(1, Date.class, "visited", false, "VISITED");
        }

}
