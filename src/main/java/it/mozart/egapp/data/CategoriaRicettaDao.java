package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;


/** 
 * DAO for table "CategoriaRicetta".
*/
public class CategoriaRicettaDao extends de.greenrobot.dao.AbstractDao<Farmaco, Long> {

    public static final String TABLENAME = "CategoriaRicetta";

    public CategoriaRicettaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order sets bind slots 1 to 4 and cursor offsets 0 to 3, so all three must change
        // together.
        db.execSQL("CREATE TABLE " + constraint + "'CategoriaRicetta' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'ORDINE' INTEGER," + // 2: ordine
                "'NUM_RICETTE' INTEGER);"); // 3: numRicette
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Farmaco entity) {
        // Needed because the statement is reused: skipped null fields must bind as NULL, not keep
        // the last entity's values.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL and SQLite picks the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getName();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        // Integer values are bound through bindLong, which widens them with no loss.
        Integer ordine = entity.getTotal();
        if (ordine != null) {
            stmt.bindLong(3, ordine);
        }
 
        Integer numRicette = entity.getStock();
        if (numRicette != null) {
            stmt.bindLong(4, numRicette);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads '_id' from the first column of this entity's block in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Farmaco readEntity(Cursor cursor, int offset) {
        // getInt on an INTEGER column holding a value above Integer.MAX_VALUE would not keep that
        // value.
        Farmaco entity = new Farmaco( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ordine
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // numRicette
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Farmaco entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Farmaco entity, long rowId) {
        // Stores the generated rowid in the entity so later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Farmaco entity) {
        // Null both for a null entity and for one never inserted.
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
    
}
