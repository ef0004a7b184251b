package it.mozart.egapp.data;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity CategoriaRicetta.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class CategoriaRicettaDao$Properties {
	
		/**
		 * Ordinals must match the cursor offsets in CategoriaRicettaDao.readEntity.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");;
		public final static Property nome = new Property(1, String.class, "nome", false, "NOME");;
		public final static Property ordine = new Property(2, Integer.class, "ordine", false, "ORDINE");;
		/**
		 * Integer type matches the getInt reads and bindLong writes in the DAO.
		 */
		public final static Property numRicette = new Property(3, Integer.class, "num_ricette", false, "NUM_RICETTE");;
}
