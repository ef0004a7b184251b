package com.f.a;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Obfuscated name of SQLiteAssetHelper.SQLiteAssetException; hands on to the served
 * sqliteassethelper 2.0.1 jar by subclassing it.
 */
public class b_2 extends SQLiteAssetHelper.SQLiteAssetException {

    public b_2(String message) {
        super(message);
    }
}
