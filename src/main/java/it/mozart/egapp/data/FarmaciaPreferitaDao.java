package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "FarmaciaPreferita", the user's favourite pharmacy: the same 21 columns, bound to
 * the same Farmacia accessors, as FarmaciaDao.
 */
public class FarmaciaPreferitaDao extends de.greenrobot.dao.AbstractDao<FarmaciaPreferita, Long> {

    public static final String TABLENAME = "FarmaciaPreferita";

    public FarmaciaPreferitaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'FarmaciaPreferita' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MERQURIO_ID' TEXT," + // 1: merqurioId
                "'EMAIL' TEXT," + // 2: email
                "'CODICE_SAP' TEXT," + // 3: codiceSap
                "'RAGIONE_SOCIALE_1' TEXT," + // 4: ragioneSociale1
                "'RAGIONE_SOCIALE_2' TEXT," + // 5: ragioneSociale2
                "'RESPONSABILE' TEXT," + // 6: responsabile
                "'INDIRIZZO' TEXT," + // 7: indirizzo
                "'CODICE_PROVINCIA' TEXT," + // 8: codiceProvincia
                "'CAP' TEXT," + // 9: cap
                "'CITTA' TEXT," + // 10: citta
                "'LAT' REAL," + // 11: lat
                "'LNG' REAL," + // 12: lng
                "'TELEFONO' TEXT," + // 13: telefono
                "'FAX' TEXT," + // 14: fax
                "'DATA_SCADENZA_INIZIATIVA' INTEGER," + // 15: dataScadenzaIniziativa
                "'SIN_LAT_RAD' REAL," + // 16: sinLatRad
                "'SIN_LON_RAD' REAL," + // 17: sinLonRad
                "'COS_LAT_RAD' REAL," + // 18: cosLatRad
                "'COS_LON_RAD' REAL," + // 19: cosLonRad
                "'ATTIVO' INTEGER);"); // 20: attivo
    }

    /** Binds the accessors in column order; a null value is left unbound, so it is stored as NULL. */
    @Override
    protected void bindValues(SQLiteStatement stmt, FarmaciaPreferita e) {
        stmt.clearBindings();
        Object[] values = {e.getId(), e.getName(), e.getAddress(), e.getCity(), e.getProvince(),
                e.getPostalCode(), e.getPhone(), e.getFax(), e.getEmail(), e.getWebsite(),
                e.getOpeningHours(), e.getLatitude(), e.getLongitude(), e.getNotes(),
                e.getDescription(), e.getUpdatedAt(), e.getDistance(), e.getRating(), e.getScore(),
                e.getAveragePrice(), e.getPriority()};
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof String) {
                stmt.bindString(i + 1, (String) v);
            } else if (v instanceof Double) {
                stmt.bindDouble(i + 1, (Double) v);
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof Date) {
                stmt.bindLong(i + 1, ((Date) v).getTime());
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FarmaciaPreferita readEntity(Cursor c, int offset) {
        return new FarmaciaPreferita( //
            c.isNull(offset + 0) ? null : c.getLong(offset + 0), // id
            text(c, offset + 1), text(c, offset + 2), text(c, offset + 3), text(c, offset + 4),
            text(c, offset + 5), text(c, offset + 6), text(c, offset + 7), text(c, offset + 8),
            text(c, offset + 9), text(c, offset + 10), // merqurioId to citta
            real(c, offset + 11), real(c, offset + 12), // lat, lng
            text(c, offset + 13), text(c, offset + 14), // telefono, fax
            c.isNull(offset + 15) ? null : new Date(c.getLong(offset + 15)), // dataScadenzaIniziativa
            real(c, offset + 16), real(c, offset + 17), real(c, offset + 18), real(c, offset + 19),
            c.isNull(offset + 20) ? null : c.getInt(offset + 20) // attivo
        );
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, FarmaciaPreferita entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Double real(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    @Override
    protected Long updateKeyAfterInsert(FarmaciaPreferita entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FarmaciaPreferita entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity FarmaciaPreferita, for QueryBuilder and for column names. */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property MerqurioId = new de.greenrobot.dao.Property(1, String.class, "merqurioId", false, "MERQURIO_ID");
        public final static de.greenrobot.dao.Property Email = new de.greenrobot.dao.Property(2, String.class, "email", false, "EMAIL");
        public final static de.greenrobot.dao.Property CodiceSap = new de.greenrobot.dao.Property(3, String.class, "codiceSap", false, "CODICE_SAP");
        public final static de.greenrobot.dao.Property RagioneSociale1 = new de.greenrobot.dao.Property(4, String.class, "ragioneSociale1", false, "RAGIONE_SOCIALE_1");
        public final static de.greenrobot.dao.Property RagioneSociale2 = new de.greenrobot.dao.Property(5, String.class, "ragioneSociale2", false, "RAGIONE_SOCIALE_2");
        public final static de.greenrobot.dao.Property Responsabile = new de.greenrobot.dao.Property(6, String.class, "responsabile", false, "RESPONSABILE");
        public final static de.greenrobot.dao.Property Indirizzo = new de.greenrobot.dao.Property(7, String.class, "indirizzo", false, "INDIRIZZO");
        public final static de.greenrobot.dao.Property CodiceProvincia = new de.greenrobot.dao.Property(8, String.class, "codiceProvincia", false, "CODICE_PROVINCIA");
        public final static de.greenrobot.dao.Property Cap = new de.greenrobot.dao.Property(9, String.class, "cap", false, "CAP");
        public final static de.greenrobot.dao.Property Citta = new de.greenrobot.dao.Property(10, String.class, "citta", false, "CITTA");
        public final static de.greenrobot.dao.Property Lat = new de.greenrobot.dao.Property(11, Double.class, "lat", false, "LAT");
        public final static de.greenrobot.dao.Property Lng = new de.greenrobot.dao.Property(12, Double.class, "lng", false, "LNG");
        public final static de.greenrobot.dao.Property Telefono = new de.greenrobot.dao.Property(13, String.class, "telefono", false, "TELEFONO");
        public final static de.greenrobot.dao.Property Fax = new de.greenrobot.dao.Property(14, String.class, "fax", false, "FAX");
        public final static de.greenrobot.dao.Property DataScadenzaIniziativa = new de.greenrobot.dao.Property(15, Date.class, "dataScadenzaIniziativa", false, "DATA_SCADENZA_INIZIATIVA");
        public final static de.greenrobot.dao.Property SinLatRad = new de.greenrobot.dao.Property(16, Double.class, "sinLatRad", false, "SIN_LAT_RAD");
        public final static de.greenrobot.dao.Property SinLonRad = new de.greenrobot.dao.Property(17, Double.class, "sinLonRad", false, "SIN_LON_RAD");
        public final static de.greenrobot.dao.Property CosLatRad = new de.greenrobot.dao.Property(18, Double.class, "cosLatRad", false, "COS_LAT_RAD");
        public final static de.greenrobot.dao.Property CosLonRad = new de.greenrobot.dao.Property(19, Double.class, "cosLonRad", false, "COS_LON_RAD");
        public final static de.greenrobot.dao.Property Attivo = new de.greenrobot.dao.Property(20, Integer.class, "attivo", false, "ATTIVO");
    }

}
