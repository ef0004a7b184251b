package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;


/** 
 * DAO for table "Atc".
*/
public class AtcDao extends de.greenrobot.dao.AbstractDao<GarzantinaCategoria, Long> {

    public static final String TABLENAME = "Atc";

    public AtcDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS " so the call can run on every open without failing on
        // an existing table; with false it throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the bind slots (1 to 4) and the cursor offsets (0 to 3) used
        // below, so reordering columns means changing all three places together.
        db.execSQL("CREATE TABLE " + constraint + "'Atc' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ATC_ID' TEXT UNIQUE ," + // 1: atcId
                "'DESCRIZIONE' TEXT," + // 2: descrizione
                "'COLORE' TEXT);"); // 3: colore
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GarzantinaCategoria entity) {
        // Clearing first matters because the same statement is reused: a null field below is
        // skipped and must end up as SQL NULL, not the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so SQLite assigns the INTEGER PRIMARY KEY itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // ATC_ID is UNIQUE, so two entities with the same non-null value here make the insert
        // fail; several NULLs are allowed.
        String atcId = entity.getLabel();
        if (atcId != null) {
            stmt.bindString(2, atcId);
        }
 
        String descrizione = entity.getCode();
        if (descrizione != null) {
            stmt.bindString(3, descrizione);
        }
 
        String colore = entity.getDescription();
        if (colore != null) {
            stmt.bindString(4, colore);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first selected column, at offset + 0, matching '_id' in createTable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GarzantinaCategoria readEntity(Cursor cursor, int offset) {
        // Offsets are relative to where this entity's columns start in the row, so joined queries
        // can pass a non-zero offset.
        GarzantinaCategoria entity = new GarzantinaCategoria( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // atcId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descrizione
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // colore
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, GarzantinaCategoria entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GarzantinaCategoria entity, long rowId) {
        // Copies the SQLite rowid back into the entity so later updates and deletes find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GarzantinaCategoria entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    /** 
     * Properties of entity Atc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

    		/**
    		 * The first argument is the column ordinal and must match the offsets used in
    		 * AtcDao.readEntity.
    		 */
    		public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");;
    		/**
    		 * ATC_ID is the UNIQUE column of the table.
    		 */
    		public final static de.greenrobot.dao.Property atcId = new de.greenrobot.dao.Property(1, String.class, "atc_id", false, "ATC_ID");;
    		public final static de.greenrobot.dao.Property descrizione = new de.greenrobot.dao.Property(2, String.class, "descrizione", false, "DESCRIZIONE");;
    		public final static de.greenrobot.dao.Property colore = new de.greenrobot.dao.Property(3, String.class, "colore", false, "COLORE");;
    }

}
