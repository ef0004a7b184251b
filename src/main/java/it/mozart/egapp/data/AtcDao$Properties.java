package it.mozart.egapp.data;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity Atc.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class AtcDao$Properties {
	
		/**
		 * The first argument is the column ordinal and must match the offsets used in
		 * AtcDao.readEntity.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");;
		/**
		 * ATC_ID is the UNIQUE column of the table.
		 */
		public final static Property atcId = new Property(1, String.class, "atc_id", false, "ATC_ID");;
		public final static Property descrizione = new Property(2, String.class, "descrizione", false, "DESCRIZIONE");;
		public final static Property colore = new Property(3, String.class, "colore", false, "COLORE");;
}
