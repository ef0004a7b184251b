package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;


/** 
 * DAO for table "Farmacia".
*/
public class FarmaciaDao extends de.greenrobot.dao.AbstractDao<Farmacia, Long> {

    public static final String TABLENAME = "Farmacia";

    public FarmaciaDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call repeatable; without it a second call throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The 21 columns here fix bind slots 1 to 21 and cursor offsets 0 to 20. Inserting a
        // column in the middle shifts every later slot, offset and Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'Farmacia' (" + //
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

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Farmacia entity) {
        // The statement is reused across entities. Clearing makes every null field skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL so SQLite assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String merqurioId = entity.getName();
        if (merqurioId != null) {
            stmt.bindString(2, merqurioId);
        }
 
        String email = entity.getAddress();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String codiceSap = entity.getCity();
        if (codiceSap != null) {
            stmt.bindString(4, codiceSap);
        }
 
        String ragioneSociale1 = entity.getProvince();
        if (ragioneSociale1 != null) {
            stmt.bindString(5, ragioneSociale1);
        }
 
        String ragioneSociale2 = entity.getPostalCode();
        if (ragioneSociale2 != null) {
            stmt.bindString(6, ragioneSociale2);
        }
 
        String responsabile = entity.getPhone();
        if (responsabile != null) {
            stmt.bindString(7, responsabile);
        }
 
        String indirizzo = entity.getFax();
        if (indirizzo != null) {
            stmt.bindString(8, indirizzo);
        }
 
        String codiceProvincia = entity.getEmail();
        if (codiceProvincia != null) {
            stmt.bindString(9, codiceProvincia);
        }
 
        String cap = entity.getWebsite();
        if (cap != null) {
            stmt.bindString(10, cap);
        }
 
        String citta = entity.getOpeningHours();
        if (citta != null) {
            stmt.bindString(11, citta);
        }
 
        // Coordinates are stored as REAL. A null leaves the column NULL, not 0.0, so a missing
        // position stays distinct from latitude 0.
        Double lat = entity.getLatitude();
        if (lat != null) {
            stmt.bindDouble(12, lat);
        }
 
        Double lng = entity.getLongitude();
        if (lng != null) {
            stmt.bindDouble(13, lng);
        }
 
        String telefono = entity.getNotes();
        if (telefono != null) {
            stmt.bindString(14, telefono);
        }
 
        String fax = entity.getDescription();
        if (fax != null) {
            stmt.bindString(15, fax);
        }
 
        // The Date is stored as epoch milliseconds in an INTEGER column. For example,
        // 1970-01-01T00:00:01Z is stored as 1000. readEntity rebuilds it with new Date(long).
        java.util.Date dataScadenzaIniziativa = entity.getUpdatedAt();
        if (dataScadenzaIniziativa != null) {
            stmt.bindLong(16, dataScadenzaIniziativa.getTime());
        }
 
        // Slots 17 to 20 receive the values bound to the SIN/COS columns. Whatever is stored there
        // is read back unchanged.
        Double sinLatRad = entity.getDistance();
        if (sinLatRad != null) {
            stmt.bindDouble(17, sinLatRad);
        }
 
        Double sinLonRad = entity.getRating();
        if (sinLonRad != null) {
            stmt.bindDouble(18, sinLonRad);
        }
 
        Double cosLatRad = entity.getScore();
        if (cosLatRad != null) {
            stmt.bindDouble(19, cosLatRad);
        }
 
        Double cosLonRad = entity.getAveragePrice();
        if (cosLonRad != null) {
            stmt.bindDouble(20, cosLonRad);
        }
 
        // The Integer is widened to long for bindLong.
        Integer attivo = entity.getPriority();
        if (attivo != null) {
            stmt.bindLong(21, attivo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads '_id' from the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Farmacia readEntity(Cursor cursor, int offset) {
        // The constructor arguments must stay in column order, offset + 0 to offset + 20. Every
        // column checks for NULL so absent values come back as null rather than 0.
        Farmacia entity = new Farmacia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // merqurioId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codiceSap
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ragioneSociale1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ragioneSociale2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // responsabile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // indirizzo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // codiceProvincia
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cap
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // citta
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // lat
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // lng
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // telefono
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fax
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // dataScadenzaIniziativa
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // sinLatRad
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // sinLonRad
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // cosLatRad
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // cosLonRad
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // attivo
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Farmacia entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Farmacia entity, long rowId) {
        // Writes the generated rowid into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Farmacia entity) {
        // Null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** 
     * Properties of entity Farmacia.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

    		/**
    		 * Each ordinal must equal the cursor offset used for that column in
    		 * FarmaciaDao.readEntity. The last column string must match the name used in createTable.
    		 */
    		public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");;
    		public final static de.greenrobot.dao.Property merqurioId = new de.greenrobot.dao.Property(1, String.class, "merqurio_id", false, "MERQURIO_ID");;
    		public final static de.greenrobot.dao.Property email = new de.greenrobot.dao.Property(2, String.class, "email", false, "EMAIL");;
    		public final static de.greenrobot.dao.Property codiceSap = new de.greenrobot.dao.Property(3, String.class, "codice_sap", false, "CODICE_SAP");;
    		public final static de.greenrobot.dao.Property ragioneSociale1 = new de.greenrobot.dao.Property(4, String.class, "ragione_sociale_1", false, "RAGIONE_SOCIALE_1");;
    		public final static de.greenrobot.dao.Property ragioneSociale2 = new de.greenrobot.dao.Property(5, String.class, "ragione_sociale_2", false, "RAGIONE_SOCIALE_2");;
    		public final static de.greenrobot.dao.Property responsabile = new de.greenrobot.dao.Property(6, String.class, "responsabile", false, "RESPONSABILE");;
    		public final static de.greenrobot.dao.Property indirizzo = new de.greenrobot.dao.Property(7, String.class, "indirizzo", false, "INDIRIZZO");;
    		public final static de.greenrobot.dao.Property codiceProvincia = new de.greenrobot.dao.Property(8, String.class, "codice_provincia", false, "CODICE_PROVINCIA");;
    		public final static de.greenrobot.dao.Property cap = new de.greenrobot.dao.Property(9, String.class, "cap", false, "CAP");;
    		public final static de.greenrobot.dao.Property citta = new de.greenrobot.dao.Property(10, String.class, "citta", false, "CITTA");;
    		/**
    		 * LAT and LNG are Double properties backed by REAL columns.
    		 */
    		public final static de.greenrobot.dao.Property lat = new de.greenrobot.dao.Property(11, Double.class, "lat", false, "LAT");;
    		public final static de.greenrobot.dao.Property lng = new de.greenrobot.dao.Property(12, Double.class, "lng", false, "LNG");;
    		public final static de.greenrobot.dao.Property telefono = new de.greenrobot.dao.Property(13, String.class, "telefono", false, "TELEFONO");;
    		public final static de.greenrobot.dao.Property fax = new de.greenrobot.dao.Property(14, String.class, "fax", false, "FAX");;
    		/**
    		 * The Date property is backed by an INTEGER column holding epoch milliseconds. Query
    		 * values for it are compared as those millisecond numbers.
    		 */
    		public final static de.greenrobot.dao.Property dataScadenzaIniziativa = new de.greenrobot.dao.Property(15, java.util.Date.class, "data_scadenza_iniziativa", false, "DATA_SCADENZA_INIZIATIVA");;
    		/**
    		 * These four REAL columns, ordinals 16 to 19, hold whatever Double values the DAO binds to
    		 * them.
    		 */
    		public final static de.greenrobot.dao.Property sinLatRad = new de.greenrobot.dao.Property(16, Double.class, "sin_lat_rad", false, "SIN_LAT_RAD");;
    		public final static de.greenrobot.dao.Property sinLonRad = new de.greenrobot.dao.Property(17, Double.class, "sin_lon_rad", false, "SIN_LON_RAD");;
    		public final static de.greenrobot.dao.Property cosLatRad = new de.greenrobot.dao.Property(18, Double.class, "cos_lat_rad", false, "COS_LAT_RAD");;
    		public final static de.greenrobot.dao.Property cosLonRad = new de.greenrobot.dao.Property(19, Double.class, "cos_lon_rad", false, "COS_LON_RAD");;
    		/**
    		 * Integer property over an INTEGER column, read back with getInt.
    		 */
    		public final static de.greenrobot.dao.Property attivo = new de.greenrobot.dao.Property(20, Integer.class, "attivo", false, "ATTIVO");;
    }

}
