/*
 * Maps TipoRicetta entities to the three-column TipoRicetta table for greenDAO. createTable,
 * bindValues, readEntity and the Properties ordinals share one column order: _id, then
 * TIPORICETTA_ID, then NOME. updateKeyAfterInsert fills the entity's id once SQLite has assigned
 * it.
 */
package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "TipoRicetta" (prescription types): the row id, the server's
 * id (TIPORICETTA_ID) and the name.
 */
public class TipoRicettaDao extends de.greenrobot.dao.AbstractDao<TipoRicetta, Long> {

    public static final String TABLENAME = "TipoRicetta";

    public TipoRicettaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on TIPORICETTA_ID makes a plain insert of an existing server id fail; rows with a
        // NULL id do not collide.
        db.execSQL("CREATE TABLE " + constraint + "'TipoRicetta' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TIPORICETTA_ID' TEXT UNIQUE ," + // 1: tiporicettaId
                "'NOME' TEXT);"); // 2: nome
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TipoRicetta entity) {
        // Clearing the reused statement first makes every null field skipped below go in as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays NULL and SQLite assigns the row id.
            stmt.bindLong(1, id);
        }
        String tiporicettaId = entity.getTipoRicettaId();
        if (tiporicettaId != null) {
            stmt.bindString(2, tiporicettaId);
        }
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TipoRicetta readEntity(Cursor cursor, int offset) {
        // The cursor holds the three columns from offset onward, in createTable order; a NULL
        // column yields null in the entity.
        return new TipoRicetta( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tiporicettaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nome
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, TipoRicetta entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    protected Long updateKeyAfterInsert(TipoRicetta entity, long rowId) {
        // After an insert the entity carries its row id, which getKey returns for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TipoRicetta entity) {
        // Null-safe: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity TipoRicetta, for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Each ordinal is its column's cursor offset; true marks _id as the primary key.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property TiporicettaId = new de.greenrobot.dao.Property(1, String.class, "tiporicettaId", false, "TIPORICETTA_ID");
        public final static de.greenrobot.dao.Property Nome = new de.greenrobot.dao.Property(2, String.class, "nome", false, "NOME");
    }

}
