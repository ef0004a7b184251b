package it.mozart.egapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps the Farmaco table to Farmaco2 entities. Column order is fixed: bind slot n equals cursor
 * offset n-1, and both must follow the CREATE TABLE list.
 */
public class FarmacoDao extends de.greenrobot.dao.AbstractDao<Farmaco2, Long> {

    public static final String TABLENAME = "Farmaco";

    public FarmacoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, calling this on a database that already has the table makes execSQL
     * throw.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Farmaco' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FARMACO_ID' TEXT UNIQUE ," + // 1: farmacoId
                "'MARCHIO' TEXT," + // 2: marchio
                "'MARCHIO_COMPLETO' TEXT," + // 3: marchioCompleto
                "'CONFEZIONE' TEXT," + // 4: confezione
                "'CLASSE' TEXT," + // 5: classe
                "'NUM_DOSI' INTEGER," + // 6: numDosi
                "'LATTOSIO' TEXT," + // 7: lattosio
                "'GLUTINE' TEXT," + // 8: glutine
                "'DESCRIZIONE_ATC' TEXT," + // 9: descrizioneAtc
                "'DITTA_ID' TEXT," + // 10: dittaId
                "'PATTIVO_ID' INTEGER," + // 11: pattivoId
                "'ATC_ID' TEXT," + // 12: atcId
                "'TIPOPROD_ID' TEXT," + // 13: tipoprodId
                "'TIPORICETTA_ID' TEXT," + // 14: tiporicettaId
                "'FORMAFARM_ID' TEXT," + // 15: formafarmId
                "'PREZZO' REAL," + // 16: prezzo
                "'EQUIVALENTE_EG_ID' TEXT);"); // 17: equivalenteEgId
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    public Long extractKey(Farmaco2 entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Writes the SQLite rowid back into the entity so later updates and deletes can find the row.
     */
    protected Long setKeyAfterInsert(Farmaco2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // greenDAO's key and bind hooks delegate to the typed methods of this class.
    @Override
    protected Long updateKeyAfterInsert(Farmaco2 entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    /**
     * clearBindings runs first because the statement is reused. Without it, a null field would
     * keep the previous entity's value, since nulls are skipped and left unbound as SQL NULL.
     */
    protected void bindEntity(SQLiteStatement stmt, Farmaco2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so the INTEGER PRIMARY KEY gets a fresh rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Getter names do not match the column names. Only the position decides where a value is
        // stored: getCommercialName goes to FARMACO_ID, slot 2.
        String farmacoId = entity.getCommercialName();
        if (farmacoId != null) {
            stmt.bindString(2, farmacoId);
        }

        String marchio = entity.getActiveIngredient();
        if (marchio != null) {
            stmt.bindString(3, marchio);
        }

        String marchioCompleto = entity.getAtcCode();
        if (marchioCompleto != null) {
            stmt.bindString(4, marchioCompleto);
        }

        String confezione = entity.getManufacturer();
        if (confezione != null) {
            stmt.bindString(5, confezione);
        }

        String classe = entity.getFormCode();
        if (classe != null) {
            stmt.bindString(6, classe);
        }

        // Integer is widened to long for bindLong. readEntity narrows it back with getInt, so
        // values outside the int range would not round-trip.
        Integer numDosi = entity.getPackageSize();
        if (numDosi != null) {
            stmt.bindLong(7, numDosi);
        }

        String lattosio = entity.getUnit();
        if (lattosio != null) {
            stmt.bindString(8, lattosio);
        }

        String glutine = entity.getDosage();
        if (glutine != null) {
            stmt.bindString(9, glutine);
        }

        String descrizioneAtc = entity.getPackaging();
        if (descrizioneAtc != null) {
            stmt.bindString(10, descrizioneAtc);
        }

        String dittaId = entity.getDescription();
        if (dittaId != null) {
            stmt.bindString(11, dittaId);
        }

        // getDittaId is bound to PATTIVO_ID, slot 12, not to the DITTA_ID column at slot 11.
        Long pattivoId = entity.getDittaId();
        if (pattivoId != null) {
            stmt.bindLong(12, pattivoId);
        }

        String atcId = entity.getBarcode();
        if (atcId != null) {
            stmt.bindString(13, atcId);
        }

        String tipoprodId = entity.getRegistrationNumber();
        if (tipoprodId != null) {
            stmt.bindString(14, tipoprodId);
        }

        String tiporicettaId = entity.getNotes();
        if (tiporicettaId != null) {
            stmt.bindString(15, tiporicettaId);
        }

        String formafarmId = entity.getCategory();
        if (formafarmId != null) {
            stmt.bindString(16, formafarmId);
        }

        // Stored as REAL. A null price stays NULL rather than becoming 0.0.
        Double prezzo = entity.getPrice();
        if (prezzo != null) {
            stmt.bindDouble(17, prezzo);
        }

        String equivalenteEgId = entity.getPrescriptionType();
        if (equivalenteEgId != null) {
            stmt.bindString(18, equivalenteEgId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Farmaco2 entity) {
        bindEntity(stmt, entity);
    }

    /**
     * The key is the first column of the row, counted from offset. With offset 0 it is column 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Offset lets this row be read from a wider joined cursor. The fields sit at offset+0 to
     * offset+17, in constructor order.
     */
    public Farmaco2 readEntity(Cursor cursor, int offset) {
        Farmaco2 entity = new Farmaco2( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // commercialName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activeIngredient
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // atcCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // manufacturer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // formCode
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // packageSize
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unit
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dosage
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packaging
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // dittaId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // barcode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // registrationNumber
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // notes
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // category
                cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // price
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // prescriptionType
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Farmaco2 entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    @Override
    public Long getKey(Farmaco2 entity) {
        return extractKey(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Property ordinals 0 to 17 must equal the column positions used by readEntity and bindEntity.
     * Only id is marked as the primary key.
     */
    public static class Properties {
        /**
         * The Java name here is id, but the column is _id.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property farmacoId = new de.greenrobot.dao.Property(1, String.class, "farmaco_id", false, "FARMACO_ID");
        public final static de.greenrobot.dao.Property marchio = new de.greenrobot.dao.Property(2, String.class, "marchio", false, "MARCHIO");
        public final static de.greenrobot.dao.Property marchioCompleto = new de.greenrobot.dao.Property(3, String.class, "marchio_completo", false, "MARCHIO_COMPLETO");
        public final static de.greenrobot.dao.Property confezione = new de.greenrobot.dao.Property(4, String.class, "confezione", false, "CONFEZIONE");
        public final static de.greenrobot.dao.Property classe = new de.greenrobot.dao.Property(5, String.class, "classe", false, "CLASSE");
        public final static de.greenrobot.dao.Property numDosi = new de.greenrobot.dao.Property(6, Integer.class, "num_dosi", false, "NUM_DOSI");
        public final static de.greenrobot.dao.Property lattosio = new de.greenrobot.dao.Property(7, String.class, "lattosio", false, "LATTOSIO");
        public final static de.greenrobot.dao.Property glutine = new de.greenrobot.dao.Property(8, String.class, "glutine", false, "GLUTINE");
        public final static de.greenrobot.dao.Property descrizioneAtc = new de.greenrobot.dao.Property(9, String.class, "descrizione_atc", false, "DESCRIZIONE_ATC");
        public final static de.greenrobot.dao.Property dittaId = new de.greenrobot.dao.Property(10, String.class, "ditta_id", false, "DITTA_ID");
        public final static de.greenrobot.dao.Property pattivoId = new de.greenrobot.dao.Property(11, Long.class, "pattivo_id", false, "PATTIVO_ID");
        public final static de.greenrobot.dao.Property atcId = new de.greenrobot.dao.Property(12, String.class, "atc_id", false, "ATC_ID");
        public final static de.greenrobot.dao.Property tipoprodId = new de.greenrobot.dao.Property(13, String.class, "tipoprod_id", false, "TIPOPROD_ID");
        public final static de.greenrobot.dao.Property tiporicettaId = new de.greenrobot.dao.Property(14, String.class, "tiporicetta_id", false, "TIPORICETTA_ID");
        /**
         * The field is named formfarmId while the property is formafarm_id and the column is
         * FORMAFARM_ID. Queries use the column name.
         */
        public final static de.greenrobot.dao.Property formfarmId = new de.greenrobot.dao.Property(15, String.class, "formafarm_id", false, "FORMAFARM_ID");
        public final static de.greenrobot.dao.Property prezzo = new de.greenrobot.dao.Property(16, Double.class, "prezzo", false, "PREZZO");
        public final static de.greenrobot.dao.Property equivalenteEgId = new de.greenrobot.dao.Property(17, String.class, "equivalente_eg_id", false, "EQUIVALENTE_EG_ID");
    };

}
