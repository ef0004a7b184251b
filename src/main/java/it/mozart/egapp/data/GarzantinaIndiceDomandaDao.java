/*
 * Maps GarzantinaIndiceDomanda entities to a table of three INTEGER columns, _id, INDICE_ID and
 * DOMANDA_ID, for greenDAO. The same column order is used in createTable, bindValues, readEntity
 * and Properties, and it must change in all four together. Null fields are left unbound, so they
 * are stored as NULL.
 */
package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "GarzantinaIndiceDomanda", which links an index entry to a question.
 */
public class GarzantinaIndiceDomandaDao extends de.greenrobot.dao.AbstractDao<GarzantinaIndiceDomanda, Long> {

    public static final String TABLENAME = "GarzantinaIndiceDomanda";

    public GarzantinaIndiceDomandaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GarzantinaIndiceDomanda' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'INDICE_ID' INTEGER," + // 1: indiceId
                "'DOMANDA_ID' INTEGER);"); // 2: domandaId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GarzantinaIndiceDomanda entity) {
        // Clearing first makes a skipped null field NULL instead of a value left from the previous
        // entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getIndexId fills INDICE_ID, parameter 2, and getQuestionId fills DOMANDA_ID, parameter
        // 3.
        Long indiceId = entity.getIndexId();
        if (indiceId != null) {
            stmt.bindLong(2, indiceId);
        }
        Long domandaId = entity.getQuestionId();
        if (domandaId != null) {
            stmt.bindLong(3, domandaId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GarzantinaIndiceDomanda readEntity(Cursor cursor, int offset) {
        // A row (7, 3, 42) gives id 7, indiceId 3 and domandaId 42; a NULL column gives null, not
        // 0.
        return new GarzantinaIndiceDomanda( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // indiceId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // domandaId
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, GarzantinaIndiceDomanda entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    protected Long updateKeyAfterInsert(GarzantinaIndiceDomanda entity, long rowId) {
        // With _id as INTEGER PRIMARY KEY the row id is the key, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GarzantinaIndiceDomanda entity) {
        // Null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity GarzantinaIndiceDomanda, for QueryBuilder and for column names. */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IndiceId = new de.greenrobot.dao.Property(1, Long.class, "indiceId", false, "INDICE_ID");
        public final static de.greenrobot.dao.Property DomandaId = new de.greenrobot.dao.Property(2, Long.class, "domandaId", false, "DOMANDA_ID");
    }

}
