package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "TipoProd" (product types). ItemRecord's key is the row id, label the server's
 * id (TIPOPROD_ID) and value the name.
 */
public class TipoProdDao extends de.greenrobot.dao.AbstractDao<ItemRecord, Long> {

    public static final String TABLENAME = "TipoProd";

    public TipoProdDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'TipoProd' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TIPOPROD_ID' TEXT UNIQUE ," + // 1: tipoprodId
                "'NOME' TEXT);"); // 2: nome
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ItemRecord entity) {
        stmt.clearBindings();
        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tipoprodId = entity.getLabel();
        if (tipoprodId != null) {
            stmt.bindString(2, tipoprodId);
        }
        String nome = entity.getValue();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ItemRecord readEntity(Cursor cursor, int offset) {
        return new ItemRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tipoprodId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nome
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, ItemRecord entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    protected Long updateKeyAfterInsert(ItemRecord entity, long rowId) {
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ItemRecord entity) {
        return entity != null ? entity.getKey() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity TipoProd, for QueryBuilder and for column names. */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property TipoprodId = new de.greenrobot.dao.Property(1, String.class, "tipoprodId", false, "TIPOPROD_ID");
        public final static de.greenrobot.dao.Property Nome = new de.greenrobot.dao.Property(2, String.class, "nome", false, "NOME");
    }

}
