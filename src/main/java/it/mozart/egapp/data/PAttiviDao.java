package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "PAttivi" (active ingredients). PrincipioAttivo.atcId holds PATTIVO_ID, the
 * server's id, which the drugs' PATTIVO_ID points at; rank holds NUM_FARMACI.
 */
public class PAttiviDao extends de.greenrobot.dao.AbstractDao<PrincipioAttivo, Long> {

    public static final String TABLENAME = "PAttivi";

    public PAttiviDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'PAttivi' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PATTIVO_ID' INTEGER UNIQUE ," + // 1: pattivoId
                "'NOME' TEXT," + // 2: nome
                "'NUM_FARMACI' INTEGER);"); // 3: numFarmaci
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PrincipioAttivo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long pattivoId = entity.getAtcId();
        if (pattivoId != null) {
            stmt.bindLong(2, pattivoId);
        }
        String nome = entity.getName();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
        Integer numFarmaci = entity.getRank();
        if (numFarmaci != null) {
            stmt.bindLong(4, numFarmaci);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PrincipioAttivo readEntity(Cursor cursor, int offset) {
        return new PrincipioAttivo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pattivoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // numFarmaci
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, PrincipioAttivo entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    protected Long updateKeyAfterInsert(PrincipioAttivo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PrincipioAttivo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity PAttivi, for QueryBuilder and for column names. */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property PattivoId = new de.greenrobot.dao.Property(1, Long.class, "pattivoId", false, "PATTIVO_ID");
        public final static de.greenrobot.dao.Property Nome = new de.greenrobot.dao.Property(2, String.class, "nome", false, "NOME");
        public final static de.greenrobot.dao.Property NumFarmaci = new de.greenrobot.dao.Property(3, Integer.class, "numFarmaci", false, "NUM_FARMACI");
    }

}
