package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps the GarzantinaDomanda table. The boolean column IS_GLOSSARIO is stored as INTEGER.
 */
public class GarzantinaDomandaDao extends de.greenrobot.dao.AbstractDao<GarzantinaDomanda, Long> {

    public static final String TABLENAME = "GarzantinaDomanda";

    public GarzantinaDomandaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GarzantinaDomanda' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORIA_ID' INTEGER," + // 1: categoriaId
                "'DOMANDA' TEXT," + // 2: domanda
                "'RISPOSTA' TEXT," + // 3: risposta
                "'IS_GLOSSARIO' INTEGER);"); // 4: isGlossario
    }

    public Long extractKey(GarzantinaDomanda entity) {
        return entity != null ? entity.getId() : null;
    }

    protected Long setKeyAfterInsert(GarzantinaDomanda entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // greenDAO's key and bind hooks delegate to the typed methods of this class.
    @Override
    protected Long updateKeyAfterInsert(GarzantinaDomanda entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    /**
     * Clearing the bindings keeps a null field from carrying over the previous row's value.
     */
    protected void bindEntity(SQLiteStatement stmt, GarzantinaDomanda entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoriaId = entity.getCategoryId();
        if (categoriaId != null) {
            stmt.bindLong(2, categoriaId);
        }

        String domanda = entity.getQuestion();
        if (domanda != null) {
            stmt.bindString(3, domanda);
        }

        String risposta = entity.getAnswer();
        if (risposta != null) {
            stmt.bindString(4, risposta);
        }

        // true is stored as 1 and false as 0. A null leaves the column NULL, so there are three
        // states.
        Boolean isGlossario = entity.getEnabled();
        if (isGlossario != null) {
            stmt.bindLong(5, isGlossario ? 1L : 0L);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GarzantinaDomanda entity) {
        bindEntity(stmt, entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The flag is read as any non-zero value meaning true. A stored 2 reads back as true.
     */
    public GarzantinaDomanda readEntity(Cursor cursor, int offset) {
        GarzantinaDomanda entity = new GarzantinaDomanda( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // question
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // answer
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // enabled
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, GarzantinaDomanda entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    public Long getKey(GarzantinaDomanda entity) {
        return extractKey(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals 0 to 4. The Boolean type here matches the 0/1 INTEGER encoding.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property categoriaId = new de.greenrobot.dao.Property(1, Long.class, "categoria_id", false, "CATEGORIA_ID");
        public final static de.greenrobot.dao.Property domanda = new de.greenrobot.dao.Property(2, String.class, "domanda", false, "DOMANDA");
        public final static de.greenrobot.dao.Property risposta = new de.greenrobot.dao.Property(3, String.class, "risposta", false, "RISPOSTA");
        public final static de.greenrobot.dao.Property isGlossario = new de.greenrobot.dao.Property(4, Boolean.class, "is_glossario", false, "IS_GLOSSARIO");
    };

}
