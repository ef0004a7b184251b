package it.mozart.egapp.data;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity Farmacia.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FarmaciaDao$Properties {
	
		/**
		 * Each ordinal must equal the cursor offset used for that column in
		 * FarmaciaDao.readEntity. The last column string must match the name used in createTable.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");;
		public final static Property merqurioId = new Property(1, String.class, "merqurio_id", false, "MERQURIO_ID");;
		public final static Property email = new Property(2, String.class, "email", false, "EMAIL");;
		public final static Property codiceSap = new Property(3, String.class, "codice_sap", false, "CODICE_SAP");;
		public final static Property ragioneSociale1 = new Property(4, String.class, "ragione_sociale_1", false, "RAGIONE_SOCIALE_1");;
		public final static Property ragioneSociale2 = new Property(5, String.class, "ragione_sociale_2", false, "RAGIONE_SOCIALE_2");;
		public final static Property responsabile = new Property(6, String.class, "responsabile", false, "RESPONSABILE");;
		public final static Property indirizzo = new Property(7, String.class, "indirizzo", false, "INDIRIZZO");;
		public final static Property codiceProvincia = new Property(8, String.class, "codice_provincia", false, "CODICE_PROVINCIA");;
		public final static Property cap = new Property(9, String.class, "cap", false, "CAP");;
		public final static Property citta = new Property(10, String.class, "citta", false, "CITTA");;
		/**
		 * LAT and LNG are Double properties backed by REAL columns.
		 */
		public final static Property lat = new Property(11, Double.class, "lat", false, "LAT");;
		public final static Property lng = new Property(12, Double.class, "lng", false, "LNG");;
		public final static Property telefono = new Property(13, String.class, "telefono", false, "TELEFONO");;
		public final static Property fax = new Property(14, String.class, "fax", false, "FAX");;
		/**
		 * The Date property is backed by an INTEGER column holding epoch milliseconds. Query
		 * values for it are compared as those millisecond numbers.
		 */
		public final static Property dataScadenzaIniziativa = new Property(15, java.util.Date.class, "data_scadenza_iniziativa", false, "DATA_SCADENZA_INIZIATIVA");;
		/**
		 * These four REAL columns, ordinals 16 to 19, hold whatever Double values the DAO binds to
		 * them.
		 */
		public final static Property sinLatRad = new Property(16, Double.class, "sin_lat_rad", false, "SIN_LAT_RAD");;
		public final static Property sinLonRad = new Property(17, Double.class, "sin_lon_rad", false, "SIN_LON_RAD");;
		public final static Property cosLatRad = new Property(18, Double.class, "cos_lat_rad", false, "COS_LAT_RAD");;
		public final static Property cosLonRad = new Property(19, Double.class, "cos_lon_rad", false, "COS_LON_RAD");;
		/**
		 * Integer property over an INTEGER column, read back with getInt.
		 */
		public final static Property attivo = new Property(20, Integer.class, "attivo", false, "ATTIVO");;
}
