package it.mozart.egapp.data;

/** 
 * Properties of entity CategoriaRicetta.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class CategoriaRicettaDao$Properties {
	
		/**
		 * Ordinals must match the cursor offsets in CategoriaRicettaDao.readEntity.
		 */
		public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");;
		public final static de.a.a.g nome = new de.a.a.g(1, String.class, "nome", false, "NOME");;
		public final static de.a.a.g ordine = new de.a.a.g(2, Integer.class, "ordine", false, "ORDINE");;
		/**
		 * Integer type matches the getInt reads and bindLong writes in the DAO.
		 */
		public final static de.a.a.g numRicette = new de.a.a.g(3, Integer.class, "num_ricette", false, "NUM_RICETTE");;
}
