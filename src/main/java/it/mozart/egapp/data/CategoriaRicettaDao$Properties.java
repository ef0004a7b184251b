package it.mozart.egapp.data;

/** 
 * Properties of entity CategoriaRicetta.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class CategoriaRicettaDao$Properties {
	
		/**
		 * Ordinals must match the cursor offsets in CategoriaRicettaDao.readEntity.
		 */
		public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");;
		public final static de.greenrobot.dao.Property nome = new de.greenrobot.dao.Property(1, String.class, "nome", false, "NOME");;
		public final static de.greenrobot.dao.Property ordine = new de.greenrobot.dao.Property(2, Integer.class, "ordine", false, "ORDINE");;
		/**
		 * Integer type matches the getInt reads and bindLong writes in the DAO.
		 */
		public final static de.greenrobot.dao.Property numRicette = new de.greenrobot.dao.Property(3, Integer.class, "num_ricette", false, "NUM_RICETTE");;
}
