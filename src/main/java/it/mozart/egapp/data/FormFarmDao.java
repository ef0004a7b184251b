package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps the FormFarm table. Slot n in bindEntity matches cursor offset n-1 in readEntity.
 */
public class FormFarmDao extends de.greenrobot.dao.AbstractDao<FormFarm, Long> {

    public static final String TABLENAME = "FormFarm";

    public FormFarmDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'FormFarm' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FORMFARM_ID' TEXT UNIQUE ," + // 1: formfarmId
                "'NOME' TEXT," + // 2: nome
                "'RIFERIMENTO' TEXT," + // 3: riferimento
                "'NOME_IMMAGINE' TEXT);"); // 4: nomeImmagine
    }

    public Long extractKey(FormFarm entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Sets the new rowid on the entity after insert.
     */
    protected Long setKeyAfterInsert(FormFarm entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // greenDAO's key and bind hooks delegate to the typed methods of this class.
    @Override
    protected Long updateKeyAfterInsert(FormFarm entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    /**
     * Bindings are cleared first so a null field does not inherit the value bound for the previous
     * entity.
     */
    protected void bindEntity(SQLiteStatement stmt, FormFarm entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getName is stored in FORMFARM_ID and getCode in NOME, following position, not name.
        String formfarmId = entity.getName();
        if (formfarmId != null) {
            stmt.bindString(2, formfarmId);
        }

        String nome = entity.getCode();
        if (nome != null) {
            stmt.bindString(3, nome);
        }

        String riferimento = entity.getDescription();
        if (riferimento != null) {
            stmt.bindString(4, riferimento);
        }

        String nomeImmagine = entity.getShortName();
        if (nomeImmagine != null) {
            stmt.bindString(5, nomeImmagine);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FormFarm entity) {
        bindEntity(stmt, entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads five consecutive columns starting at offset. A NULL column becomes a null field.
     */
    public FormFarm readEntity(Cursor cursor, int offset) {
        FormFarm entity = new FormFarm( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // shortName
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, FormFarm entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    public Long getKey(FormFarm entity) {
        return extractKey(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals 0 to 4 follow the FormFarm column order. id is the key.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property formfarmId = new de.greenrobot.dao.Property(1, String.class, "formfarm_id", false, "FORMFARM_ID");
        public final static de.greenrobot.dao.Property nome = new de.greenrobot.dao.Property(2, String.class, "nome", false, "NOME");
        public final static de.greenrobot.dao.Property riferimento = new de.greenrobot.dao.Property(3, String.class, "riferimento", false, "RIFERIMENTO");
        public final static de.greenrobot.dao.Property nomeImmagine = new de.greenrobot.dao.Property(4, String.class, "nome_immagine", false, "NOME_IMMAGINE");
    };

}
