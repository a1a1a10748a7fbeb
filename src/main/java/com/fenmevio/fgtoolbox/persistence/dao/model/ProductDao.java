/*
 * Holds the PRODUCT table's name and the SQL that creates or drops it. Each row gets an
 * autoincrement _id key, and every other column is TEXT.
 */
package com.fenmevio.fgtoolbox.persistence.dao.model;

import android.database.sqlite.SQLiteDatabase;

/**
 * The PRODUCT table: one column per product field the product file fills.
 */
public class ProductDao {

    public static final String TABLENAME = "PRODUCT";

    /**
     * With ifNotExists false, the CREATE fails if the table already exists. onCreate passes false
     * because it runs only on a new database.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + TABLENAME + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, PRODUCT_ID TEXT, PRODUCT_KEY TEXT, NAME TEXT, " +
                "DESCRIPTION TEXT, DIMENSION TEXT, IMAGE TEXT, LANGUAGE TEXT, LINE TEXT, LINE2 TEXT, " +
                "MANUAL TEXT, SUFIX TEXT, MANUALLIST TEXT, APPLICATIONS TEXT, CATEGORIES TEXT)");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws an SQLException.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + TABLENAME);
    }
}
