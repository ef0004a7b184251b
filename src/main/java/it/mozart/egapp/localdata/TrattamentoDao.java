/*
 * Maps Trattamento objects to rows of the Trattamento SQLite table for the greenDAO base class.
 * createTable defines thirteen columns. bindValues writes an entity's fields into a statement at
 * 1-based positions, and readEntity rebuilds an entity from a cursor at 0-based positions counted
 * from a given offset, both in the column order that Properties lists. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and readKey supply the id
 * that the base class uses to track entities.
 */
package it.mozart.egapp.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "Trattamento".
 */
public class TrattamentoDao extends de.greenrobot.dao.AbstractDao<Trattamento, Long> {

    public static final String TABLENAME = "Trattamento";

    /**
     * The config is DaoSession's per-session copy, which already carries the identity scope.
     */
    public TrattamentoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, the statement does nothing when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the bindValues positions minus one, the readEntity
        // offsets and the Properties ordinals. Dates are stored as milliseconds from getTime, and
        // booleans as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'Trattamento' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FRASE' TEXT," + // 1: frase
                "'DESCRIZIONE' TEXT," + // 2: descrizione
                "'FROM_DATE' INTEGER," + // 3: fromDate
                "'TO_DATE' INTEGER," + // 4: toDate
                "'NUMERO_TRATTAMENTI' INTEGER," + // 5: numeroTrattamenti
                "'FREQUENZA_VOLTE_AL_GIORNO' INTEGER," + // 6: frequenzaVolteAlGiorno
                "'FREQUENZA_GIORNI' INTEGER," + // 7: frequenzaGiorni
                "'FREQUENZA_ORARI' TEXT," + // 8: frequenzaOrari
                "'NOTIFICA' INTEGER," + // 9: notifica
                "'NOTIFICA_MINUTI' INTEGER," + // 10: notificaMinuti
                "'IS_FOREVER' INTEGER," + // 11: isForever
                "'FARMACO_ID' TEXT);"); // 12: farmacoId
    }

    protected void bindValues(SQLiteStatement stmt, Trattamento entity) {
        // Clearing first leaves every unbound parameter as NULL. A null field is then written as
        // NULL, not as a value left over from the previous entity bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String frase = entity.getFrase();
        if (frase != null) {
            stmt.bindString(2, frase);
        }
 
        String descrizione = entity.getDescrizione();
        if (descrizione != null) {
            stmt.bindString(3, descrizione);
        }
 
        java.util.Date fromDate = entity.getFromDate();
        if (fromDate != null) {
            // Stored as milliseconds; readEntity turns them back into a Date with the same value.
            stmt.bindLong(4, fromDate.getTime());
        }
 
        java.util.Date toDate = entity.getToDate();
        if (toDate != null) {
            stmt.bindLong(5, toDate.getTime());
        }
 
        Integer numeroTrattamenti = entity.getNumeroTrattamenti();
        if (numeroTrattamenti != null) {
            stmt.bindLong(6, numeroTrattamenti);
        }
 
        Integer frequenzaVolteAlGiorno = entity.getFrequenzaVolteAlGiorno();
        if (frequenzaVolteAlGiorno != null) {
            stmt.bindLong(7, frequenzaVolteAlGiorno);
        }
 
        Integer frequenzaGiorni = entity.getFrequenzaGiorni();
        if (frequenzaGiorni != null) {
            stmt.bindLong(8, frequenzaGiorni);
        }
 
        String frequenzaOrari = entity.getFrequenzaOrari();
        if (frequenzaOrari != null) {
            stmt.bindString(9, frequenzaOrari);
        }
 
        Boolean notifica = entity.getNotifica();
        if (notifica != null) {
            // Booleans become 1 or 0, and readEntity treats any nonzero value as true.
            stmt.bindLong(10, notifica ? 1L: 0L);
        }
 
        Integer notificaMinuti = entity.getNotificaMinuti();
        if (notificaMinuti != null) {
            stmt.bindLong(11, notificaMinuti);
        }
 
        Boolean isForever = entity.getIsForever();
        if (isForever != null) {
            stmt.bindLong(12, isForever ? 1L: 0L);
        }
 
        String farmacoId = entity.getFarmacoId();
        if (farmacoId != null) {
            stmt.bindString(13, farmacoId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Trattamento readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so nullable wrapper fields stay null instead of
        // becoming 0 or false.
        Trattamento entity = new Trattamento( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // frase
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descrizione
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // fromDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // toDate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // numeroTrattamenti
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // frequenzaVolteAlGiorno
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // frequenzaGiorni
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // frequenzaOrari
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // notifica
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // notificaMinuti
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isForever
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // farmacoId
        );
        return entity;
    }

    /** Only whole rows are read; refresh(entity), which needs this, is not supported. */
    @Override
    protected void readEntity(Cursor cursor, Trattamento entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported by this DAO");
    }

    /**
     * The row id from the insert becomes the entity's id, so later getKey calls on the same object
     * return it.
     */
    protected Long updateKeyAfterInsert(Trattamento entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity and for an entity whose id has not been set.
     */
    public Long getKey(Trattamento entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    

    /**
     * Allows the base class to run updates on existing rows of this table.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column properties of the Trattamento table.
     */
    public static class Properties {
        /**
         * Each entry gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinals must stay equal to the column positions in createTable.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Frase = new de.greenrobot.dao.Property(1, String.class, "frase", false, "FRASE");
        public final static de.greenrobot.dao.Property Descrizione = new de.greenrobot.dao.Property(2, String.class, "descrizione", false, "DESCRIZIONE");
        public final static de.greenrobot.dao.Property FromDate = new de.greenrobot.dao.Property(3, Date.class, "from_date", false, "FROM_DATE");
        public final static de.greenrobot.dao.Property ToDate = new de.greenrobot.dao.Property(4, Date.class, "to_date", false, "TO_DATE");
        public final static de.greenrobot.dao.Property NumeroTrattamenti = new de.greenrobot.dao.Property(5, Integer.class, "numero_trattamenti", false, "NUMERO_TRATTAMENTI");
        public final static de.greenrobot.dao.Property FrequenzaVolteAlGiorno = new de.greenrobot.dao.Property(6, Integer.class, "frequenza_volte_al_giorno", false, "FREQUENZA_VOLTE_AL_GIORNO");
        public final static de.greenrobot.dao.Property FrequenzaGiorni = new de.greenrobot.dao.Property(7, Integer.class, "frequenza_giorni", false, "FREQUENZA_GIORNI");
        public final static de.greenrobot.dao.Property FrequenzaOrari = new de.greenrobot.dao.Property(8, String.class, "frequenza_orari", false, "FREQUENZA_ORARI");
        public final static de.greenrobot.dao.Property Notifica = new de.greenrobot.dao.Property(9, Boolean.class, "notifica", false, "NOTIFICA");
        public final static de.greenrobot.dao.Property NotificaMinuti = new de.greenrobot.dao.Property(10, Integer.class, "notifica_minuti", false, "NOTIFICA_MINUTI");
        public final static de.greenrobot.dao.Property IsForever = new de.greenrobot.dao.Property(11, Boolean.class, "isForever", false, "IS_FOREVER");
        public final static de.greenrobot.dao.Property FarmacoId = new de.greenrobot.dao.Property(12, String.class, "farmaco_id", false, "FARMACO_ID");
    }

}
