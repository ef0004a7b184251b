package it.mozart.egapp.data;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity Ditta.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class DittaDao$Properties {
	
		/**
		 * Ordinals match the offsets used in DittaDao.readEntity.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");;
		/**
		 * DITTA_ID carries a UNIQUE constraint in the table.
		 */
		public final static Property dittaId = new Property(1, String.class, "ditta_id", false, "DITTA_ID");;
		public final static Property nome = new Property(2, String.class, "nome", false, "NOME");;
		public final static Property numFarmaci = new Property(3, Integer.class, "num_farmaci", false, "NUM_FARMACI");;
}
