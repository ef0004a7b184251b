package com.f.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Obfuscated name of SQLiteAssetHelper; hands on to the served sqliteassethelper 2.0.1 jar by
 * subclassing it. A missing asset database comes out as b_2, the exception the app catches.
 */
public class a_2 extends SQLiteAssetHelper {

    public a_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** setForcedUpgrade() */
    public void a() {
        setForcedUpgrade();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLiteAssetException e) {
            throw new b_2(e.getMessage());
        }
    }
}
