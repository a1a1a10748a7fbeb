/*
 * Pairs one open SQLite connection with a ProductDao. Once closeDatabase has run, the handle from
 * getDatabase is closed as well.
 */
package com.fenmevio.fgtoolbox.persistence.dao.model;

import android.database.sqlite.SQLiteDatabase;

public class DaoSession {

    private final SQLiteDatabase database;
    private final ProductDao productDao;

    DaoSession(SQLiteDatabase database) {
        this.database = database;
        this.productDao = new ProductDao();
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        database.close();
    }
}
