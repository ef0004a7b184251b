/*
 * Opens local.sqlite from the packaged assets at schema version 1. If the asset cannot be opened
 * it creates an empty database with the local schema and opens that instead.
 */
package it.mozart.egapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class LocalDbHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
	private Context context;
	public LocalDbHelper(Context context) {
		// The database name and version 1 here must match the name and version used in the
		// fallback below.
		super(context, "local.sqlite", null, 1);
		this.context = context;
	}
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		try {
			return  super.getWritableDatabase();
		} catch (com.readystatesoftware.sqliteasset.SQLiteAssetHelper.SQLiteAssetException e) {
			// Fall back to an empty database with the schema created in place
			SQLiteDatabase database = context.openOrCreateDatabase("local.sqlite", Context.MODE_PRIVATE, null);
	        // The false argument is passed to createAllTables here, on a freshly created database.
	        it.mozart.egapp.localdata.DaoMaster.createAllTables(database, false);
	        // The fallback sets version 1 to match the constructor, so the second open on the next
	        // line finds the database at the expected version.
	        database.setVersion(1);
	        database.close();
	        return super.getWritableDatabase();
		}
	}
}
