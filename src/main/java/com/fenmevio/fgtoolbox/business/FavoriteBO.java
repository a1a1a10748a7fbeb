package com.fenmevio.fgtoolbox.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.persistence.dao.model.FavoriteDao;
import com.fenmevio.fgtoolbox.vo.Favorite;

import java.util.List;

/**
 * Favorite BO class to provide services to the Favorite entity.
 *
 */
public class FavoriteBO {

    public static final String TAG = "FavoriteBO";

    /**
     * Get all favorites.
     * @param context
     * @return List of Favorites stored on the database.
     */
    public List<Favorite> getAll(Context context) {
        FavoriteDao favoriteDao = this.getFavoriteDatabaseAccessObject(context);
        List<Favorite> list = favoriteDao.queryBuilder().list();
        Log.d(TAG, "List of favorites with: " + list.size() + " elements");
        favoriteDao.getDatabase().close();
        return list;
    }

    /**
     * Favorite a product
     * @param context
     * @param productkey Keypart from the product to be favorited.
     */
    public void favoriteProduct(Context context, String productkey) {
        // Opened before the check and closed whichever way it goes.
        FavoriteDao favoriteDao = this.getFavoriteDatabaseAccessObject(context);
        Favorite favorite = new Favorite();
        favorite.setProductkey(productkey);
        // A null or empty key inserts nothing; there is no check for an existing row for the same
        // key.
        if (!TextUtils.isEmpty(favorite.getProductkey())) {
            favoriteDao.insert(favorite);
            Log.d(TAG, "Product: " + favorite.getProductkey() + " was favorited.");
        }
        favoriteDao.getDatabase().close();
    }

    /**
     * Unfavorite a product
     * @param context
     * @param productkey Keypart from the product to be unfavorited.
     */
    public void unfavoriteProduct(Context context, String productkey) {
        FavoriteDao favoriteDao = this.getFavoriteDatabaseAccessObject(context);
        // Looked up through its own session; only the first matching row is deleted.
        Favorite favorite = this.getByProductKey(context, productkey);
        if (favorite != null) {
            favoriteDao.delete(favorite);
            Log.d(TAG, "Product: " + favorite.getProductkey() + " was removed from favorited list.");
        }
        favoriteDao.getDatabase().close();
    }

    /**
     * Check if the product is favorited.
     * @param context
     * @param productKey Product key to have it's favorite status checked.
     * @return TRUE if favorited, FALSE otherwise.
     */
    public Boolean isFavoriteProduct(Context context, String productKey) {
        // True exactly when at least one row exists for the key.
        Boolean isFavorite = false;
        Favorite favorite = this.getByProductKey(context, productKey);
        if (favorite != null) {
            isFavorite = true;
        }
        return isFavorite;
    }

    /**
     * Get a favorite object by the product key.
     * @param context
     * @param productKey Key part from the product the will be fetched from database.
     * @return A favorite object if there is a product with the key requested, NULL otherwise.
     */
    public Favorite getByProductKey(Context context, String productKey) {
        FavoriteDao favoriteDao = this.getFavoriteDatabaseAccessObject(context);
        List<Favorite> list = favoriteDao.queryBuilder().where(FavoriteDao.Properties.Productkey.eq(productKey)).list();
        Favorite favorite = null;
        // If several rows share the key, only the first is returned.
        if (list.size() > 0) {
            favorite = list.get(0);
        }
        favoriteDao.getDatabase().close();
        return favorite;
    }

    /**
     * Removes every favorite for all products.
     */
    public void deleteAll(Context context) {
        FavoriteDao favoriteDao = this.getFavoriteDatabaseAccessObject(context);
        favoriteDao.deleteAll();
        favoriteDao.getDatabase().close();
    }

    private FavoriteDao getFavoriteDatabaseAccessObject(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession readableDatabaseDaoSession = databaseManager.getReadableSession(context);
        return readableDatabaseDaoSession.getFavoriteDao();
    }


}
