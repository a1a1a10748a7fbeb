/*
 * Opens fgtoolbox.db at version 1 through an SQLiteOpenHelper and wraps the writable connection in
 * a DaoSession. The PRODUCT table is created when the database file is first made.
 */
package com.fenmevio.fgtoolbox.persistence.dao.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database; each session holds its own connection.
 */
public class DatabaseManager {

    private static final String DATABASE_NAME = "fgtoolbox.db";
    private static final int DATABASE_VERSION = 1;

    public DaoSession getWritableSession(Context context) {
        // Each call builds a new helper, and getWritableDatabase runs onCreate only if the
        // database file is new.
        return new DaoSession(new OpenHelper(context).getWritableDatabase());
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            ProductDao.createTable(db, false);
        }

        /**
         * With DATABASE_VERSION at 1, a stored version is never lower than the current one, so
         * this method is not reached.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
