package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps the GarzantinaCategoria table. There is no UNIQUE column, so duplicate rows other than _id
 * are allowed.
 */
public class GarzantinaCategoriaDao extends de.greenrobot.dao.AbstractDao<GarzantinaCategoria2, Long> {

    public static final String TABLENAME = "GarzantinaCategoria";

    public GarzantinaCategoriaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GarzantinaCategoria' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITOLO' TEXT," + // 1: titolo
                "'PARENT_ID' INTEGER," + // 2: parentId
                "'ORDINE' INTEGER," + // 3: ordine
                "'LIVELLO' INTEGER," + // 4: livello
                "'NUM_DOMANDE' INTEGER," + // 5: numDomande
                "'COLORE' TEXT," + // 6: colore
                "'ROOT_ID' INTEGER);"); // 7: rootId
    }

    public Long extractKey(GarzantinaCategoria2 entity) {
        return entity != null ? entity.getId() : null;
    }

    protected Long setKeyAfterInsert(GarzantinaCategoria2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // greenDAO's key and bind hooks delegate to the typed methods of this class.
    @Override
    protected Long updateKeyAfterInsert(GarzantinaCategoria2 entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    /**
     * clearBindings comes first so that skipped nulls are bound as NULL, not as stale values.
     */
    protected void bindEntity(SQLiteStatement stmt, GarzantinaCategoria2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String titolo = entity.getName();
        if (titolo != null) {
            stmt.bindString(2, titolo);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }

        // Integer fields are stored with bindLong and read back with getInt.
        Integer ordine = entity.getSortOrder();
        if (ordine != null) {
            stmt.bindLong(4, ordine);
        }

        Integer livello = entity.getDepth();
        if (livello != null) {
            stmt.bindLong(5, livello);
        }

        Integer numDomande = entity.getChildCount();
        if (numDomande != null) {
            stmt.bindLong(6, numDomande);
        }

        String colore = entity.getCode();
        if (colore != null) {
            stmt.bindString(7, colore);
        }

        // getLastSyncId is stored in ROOT_ID at slot 8, the last column.
        Long rootId = entity.getLastSyncId();
        if (rootId != null) {
            stmt.bindLong(8, rootId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GarzantinaCategoria2 entity) {
        bindEntity(stmt, entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments follow column order, offset+0 to offset+7. Reordering either side
     * silently swaps fields.
     */
    public GarzantinaCategoria2 readEntity(Cursor cursor, int offset) {
        GarzantinaCategoria2 entity = new GarzantinaCategoria2( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortOrder
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // depth
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // childCount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // lastSyncId
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, GarzantinaCategoria2 entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    public Long getKey(GarzantinaCategoria2 entity) {
        return extractKey(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
