/*
 * Opens the main database and the local database once per process, each through its asset helper.
 * On platforms past Honeycomb it enables write-ahead logging on both, and it wraps each database
 * in its own DaoMaster. Callers go through getInstance and then ask for a new session on either
 * database.
 */
package it.mozart.egapp.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import it.mozart.egapp.App;
import it.mozart.egapp.util.PlatformUtils;

public class DatabaseManager {
	/**
	 * Created lazily by getInstance; the constructor is public, so a direct new call makes a
	 * second, separate manager.
	 */
	private static DatabaseManager instance = null;
	private DaoMaster daoMaster;
	private it.mozart.egapp.localdata.DaoMaster localDaoMaster;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DatabaseManager() {
		Context context = App.getContext();
		GarzantinaDbHelper helper = new GarzantinaDbHelper(context);
		LocalDbHelper localHelper = new LocalDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Write-ahead logging is turned on only where the platform check allows it, and on the
		// main database it happens before the DaoMaster is built on it.
		if (!PlatformUtils.isPreHoneycomb()) db.enableWriteAheadLogging();
		SQLiteDatabase localDb = localHelper.getWritableDatabase();
		if (!PlatformUtils.isPreHoneycomb()) localDb.enableWriteAheadLogging();
		daoMaster = new DaoMaster(db);
		localDaoMaster =new it.mozart.egapp.localdata.DaoMaster(localDb) ;
	}
	
	/**
	 * synchronized so that two threads calling at once cannot both see null and each open the
	 * databases.
	 */
	public static synchronized DatabaseManager getInstance(){
		if (instance == null) {
			instance = new DatabaseManager();
		}
		return instance;
	}
	
	public DaoSession getDaoSession() {
		return getDaoMaster().newSession();
	}
	public it.mozart.egapp.localdata.DaoSession getLocalDao() {
		return getLocalDaoMaster().newSession();
	}

	public DaoMaster getDaoMaster() {
		return daoMaster;
	}

	public it.mozart.egapp.localdata.DaoMaster getLocalDaoMaster() {
		return localDaoMaster;
	}
}
