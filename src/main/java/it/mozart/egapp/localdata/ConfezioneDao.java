package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "Confezione".
*/
public class ConfezioneDao extends de.greenrobot.dao.AbstractDao<Confezione, Long> {

    public static final String TABLENAME = "Confezione";

    public ConfezioneDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'Confezione' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'SCADENZA' INTEGER," + // 2: scadenza
                "'FARMACO_ID' TEXT);"); // 3: farmacoId
    }

    /**
     * Bind indexes are 1-based and follow the column order. A null field is left unbound, so after
     * clearBindings it is written as NULL.
     */
    protected void bindValues(SQLiteStatement stmt, Confezione entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getName();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        Date scadenza = entity.getDate();
        if (scadenza != null) {
            // Dates are stored as epoch milliseconds in an INTEGER column.
            stmt.bindLong(3, scadenza.getTime());
        }
 
        String farmacoId = entity.getCode();
        if (farmacoId != null) {
            stmt.bindString(4, farmacoId);
        }
    }

    /**
     * The key is column 0 of the row, counted from offset. A null id gives a null key.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Confezione readEntity(Cursor cursor, int offset) {
        Confezione entity = new Confezione( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // scadenza
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // farmacoId
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Confezione entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    /**
     * Copies the row id from the insert back into the entity.
     */
    protected Long updateKey(Confezione entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(Confezione entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(Confezione entity, long rowId) {
        return updateKey(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors. The ordinals 0 to 3 must match ConfezioneDao's cursor offsets.
     */
    public static class Properties {
            public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
            public final static de.greenrobot.dao.Property nome = new de.greenrobot.dao.Property(1, String.class, "nome", false, "NOME");
            public final static de.greenrobot.dao.Property scadenza = new de.greenrobot.dao.Property(2, Date.class, "scadenza", false, "SCADENZA");
            public final static de.greenrobot.dao.Property farmacoId = new de.greenrobot.dao.Property(3, String.class, "farmaco_id", false, "FARMACO_ID");
        }

}
