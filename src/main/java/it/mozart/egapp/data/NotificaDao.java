package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Notifica" (a pharmacy's news). Notifica.referenceId holds FARMACIA_ID, title
 * holds MERQURIO_ID, body the text and date DATA_INVIO (epoch milliseconds).
 */
public class NotificaDao extends de.greenrobot.dao.AbstractDao<Notifica, Long> {

    public static final String TABLENAME = "Notifica";

    public NotificaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Notifica' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FARMACIA_ID' INTEGER," + // 1: farmaciaId
                "'MERQURIO_ID' TEXT," + // 2: merqurioId
                "'TESTO' TEXT," + // 3: testo
                "'DATA_INVIO' INTEGER);"); // 4: dataInvio
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Notifica entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long farmaciaId = entity.getReferenceId();
        if (farmaciaId != null) {
            stmt.bindLong(2, farmaciaId);
        }
        String merqurioId = entity.getTitle();
        if (merqurioId != null) {
            stmt.bindString(3, merqurioId);
        }
        String testo = entity.getBody();
        if (testo != null) {
            stmt.bindString(4, testo);
        }
        java.util.Date dataInvio = entity.getDate();
        if (dataInvio != null) {
            stmt.bindLong(5, dataInvio.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Notifica readEntity(Cursor cursor, int offset) {
        return new Notifica( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // farmaciaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // merqurioId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // testo
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // dataInvio
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Notifica entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    protected Long updateKeyAfterInsert(Notifica entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Notifica entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity Notifica, for QueryBuilder and for column names. */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property FarmaciaId = new de.greenrobot.dao.Property(1, Long.class, "farmaciaId", false, "FARMACIA_ID");
        public final static de.greenrobot.dao.Property MerqurioId = new de.greenrobot.dao.Property(2, String.class, "merqurioId", false, "MERQURIO_ID");
        public final static de.greenrobot.dao.Property Testo = new de.greenrobot.dao.Property(3, String.class, "testo", false, "TESTO");
        public final static de.greenrobot.dao.Property DataInvio = new de.greenrobot.dao.Property(4, java.util.Date.class, "dataInvio", false, "DATA_INVIO");
    }

}
