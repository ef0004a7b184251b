/*
 * Maps Ricetta entities to the five-column Ricetta table for greenDAO. In bindValues,
 * getCategoryId, getTitle, getDescription and getSteps feed CATEGORIA_ID, TITOLO, SOTTOTITOLO and
 * CONTENUTO. readEntity passes the same columns to the constructor in that order. createTable, the
 * bind indices, the cursor offsets and the Properties ordinals all follow one column order.
 */
package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Ricetta" (recipes): category, title, subtitle (description) and content
 * (steps).
 */
public class RicettaDao extends de.greenrobot.dao.AbstractDao<Ricetta, Long> {

    public static final String TABLENAME = "Ricetta";

    public RicettaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are created in the order bindValues binds them (indices 1 to 5) and readEntity
        // reads them (offset+0 to offset+4).
        db.execSQL("CREATE TABLE " + constraint + "'Ricetta' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORIA_ID' INTEGER," + // 1: categoriaId
                "'TITOLO' TEXT," + // 2: titolo
                "'SOTTOTITOLO' TEXT," + // 3: sottotitolo
                "'CONTENUTO' TEXT);"); // 4: contenuto
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Ricetta entity) {
        // The statement is reused for each entity; clearing it first keeps a value bound for the
        // previous recipe from leaking into a null field of this one.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, _id stays NULL and SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long categoriaId = entity.getCategoryId();
        if (categoriaId != null) {
            stmt.bindLong(2, categoriaId);
        }
        String titolo = entity.getTitle();
        if (titolo != null) {
            stmt.bindString(3, titolo);
        }
        String sottotitolo = entity.getDescription();
        if (sottotitolo != null) {
            stmt.bindString(4, sottotitolo);
        }
        String contenuto = entity.getSteps();
        if (contenuto != null) {
            stmt.bindString(5, contenuto);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Ricetta readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order; swapping two String
        // columns here would silently swap title and description.
        return new Ricetta( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoriaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titolo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sottotitolo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // contenuto
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Ricetta entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    protected Long updateKeyAfterInsert(Ricetta entity, long rowId) {
        // Stores the assigned row id in the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Ricetta entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity Ricetta, for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinal 0 is _id and true marks it as the primary key; each other ordinal is its
         * column's cursor offset.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property CategoriaId = new de.greenrobot.dao.Property(1, Long.class, "categoriaId", false, "CATEGORIA_ID");
        public final static de.greenrobot.dao.Property Titolo = new de.greenrobot.dao.Property(2, String.class, "titolo", false, "TITOLO");
        public final static de.greenrobot.dao.Property Sottotitolo = new de.greenrobot.dao.Property(3, String.class, "sottotitolo", false, "SOTTOTITOLO");
        public final static de.greenrobot.dao.Property Contenuto = new de.greenrobot.dao.Property(4, String.class, "contenuto", false, "CONTENUTO");
    }

}
