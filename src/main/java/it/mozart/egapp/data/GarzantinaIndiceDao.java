package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps the GarzantinaIndice table, which has three columns: _id, NOME and NUM_DOMANDE.
 */
public class GarzantinaIndiceDao extends de.greenrobot.dao.AbstractDao<GarzantinaIndice, Long> {

    public static final String TABLENAME = "GarzantinaIndice";

    public GarzantinaIndiceDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GarzantinaIndice' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'NUM_DOMANDE' INTEGER);"); // 2: numDomande
    }

    public Long extractKey(GarzantinaIndice entity) {
        return entity != null ? entity.getId() : null;
    }

    protected Long setKeyAfterInsert(GarzantinaIndice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // greenDAO's key and bind hooks delegate to the typed methods of this class.
    @Override
    protected Long updateKeyAfterInsert(GarzantinaIndice entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    /**
     * Bindings are cleared first because a null field is skipped and would otherwise keep the last
     * value.
     */
    protected void bindEntity(SQLiteStatement stmt, GarzantinaIndice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nome = entity.getTerm();
        if (nome != null) {
            stmt.bindString(2, nome);
        }

        // getPageNumber is stored in NUM_DOMANDE, slot 3.
        Integer numDomande = entity.getPageNumber();
        if (numDomande != null) {
            stmt.bindLong(3, numDomande);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GarzantinaIndice entity) {
        bindEntity(stmt, entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads offset+0 to offset+2 into the id, term and pageNumber constructor arguments.
     */
    public GarzantinaIndice readEntity(Cursor cursor, int offset) {
        GarzantinaIndice entity = new GarzantinaIndice( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // term
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // pageNumber
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, GarzantinaIndice entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    public Long getKey(GarzantinaIndice entity) {
        return extractKey(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
