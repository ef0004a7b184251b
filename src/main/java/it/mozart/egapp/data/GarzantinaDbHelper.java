package it.mozart.egapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens garzantina.sqlite at schema version 2; setForcedUpgrade() is called at the end of
 * construction, after the context has been stored.
 */
class GarzantinaDbHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
	private Context context;
	public GarzantinaDbHelper(Context context) {
		super(context, "garzantina.sqlite", null, 2);
		this.context = context;
		setForcedUpgrade();
	}
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		try {
			return  super.getWritableDatabase();
		} catch (com.readystatesoftware.sqliteasset.SQLiteAssetHelper.SQLiteAssetException e) {
			// Fall back to an empty database with the schema created in place
			SQLiteDatabase database = context.openOrCreateDatabase("garzantina.sqlite", Context.MODE_PRIVATE, null);
	        // Recreating the tables and setting version 2 makes the second open find the current
	        // version, so it does not try to create or upgrade the schema.
	        DaoMaster.createAllTables(database, false);
	        database.setVersion(2);
	        database.close();
	        return super.getWritableDatabase();
		}
	}
}
