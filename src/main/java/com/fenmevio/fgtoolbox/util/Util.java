/*
 * Static helpers for app startup and the device environment. The update check reads the installed
 * version code through getCurrentVersionCode, compares it with the code kept in default shared
 * preferences, stores the newer one, and can rebuild the product table through a writable DAO
 * session. Other helpers report the display's real pixel size, delete a file tree, and check
 * runtime permissions, asking only for those not yet granted.
 */
package com.fenmevio.fgtoolbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.persistence.dao.model.ProductDao;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Util {

    private static final String TAG = Util.class.getSimpleName();

    /**
     * Returns 0 if the package lookup throws; the error goes to Sentry's logcat adapter and is not
     * rethrown.
     */
    public static int getCurrentVersionCode(Context context){
        Log.d(TAG, "+getCurrentVersionCode");
        int currentVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            SentryLogcatAdapter.e(TAG, "Error getting current versionCode", e);
        }
        Log.d(TAG, "-getCurrentVersionCode: " + currentVersionCode);
        return currentVersionCode;
    }

    /**
     * Formats the full display size as width x height, e.g. 1080x2340, and returns an empty string
     * when no window manager is available.
     */
    public static String getDeviceResolution(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm==null) return "";
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.x + "x" + size.y;
    }

    public static boolean checkIfWasUpdated(Context context){
        Log.d(TAG, "+checkIfWasUpdated");
        boolean wasUpdated = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A missing key reads as 0, so on first run with version code 5 the check below sees 5 >
        // 0, reports an update and stores 5; the next run with 5 then reports none.
        int previousVersionCode = prefs.getInt("AppVersionCodeInt", 0);
        int currentVersionCode = getCurrentVersionCode(context);

        Log.d(TAG, "previousAppVersion: " + previousVersionCode);
        Log.d(TAG, "currentAppVersion: " + currentVersionCode);

        // A stored code of exactly 1 rebuilds the product table and reports an update even when
        // the version code has not changed.
        if (previousVersionCode == 1) {
            RecreateProductTable(context);
            wasUpdated = true;
        }

        // Only a higher code is written back; a lower or equal code leaves the stored value as it
        // is.
        if(currentVersionCode > previousVersionCode){
            wasUpdated = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("AppVersionCodeInt", currentVersionCode);
            // commit() writes synchronously, so the new code is saved before the result is
            // returned.
            editor.commit();
        }

        Log.d(TAG, "-checkIfWasUpdated: " + wasUpdated);
        return wasUpdated;
    }

    /**
     * Drops and then recreates the product table, so every stored product row is lost, and closes
     * the session's database afterwards.
     */
    private static void RecreateProductTable(Context context) {
        DaoSession daoSession = new DatabaseManager().getWritableSession(context);
        daoSession.getProductDao();
        Log.d(TAG, "RECREATE PRODUCTS TABLE.");
        ProductDao.dropTable(daoSession.getDatabase(), true);
        ProductDao.createTable(daoSession.getDatabase(), true);
        daoSession.closeDatabase();
    }

    /**
     * Deletes children depth-first before their directory, since a directory must be empty before
     * it can be deleted; a null listFiles result skips straight to the delete, and delete results
     * are ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursive(child);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * Returns true only when every listed permission is already granted, which includes an empty
     * list. Otherwise it requests just the denied ones under requestCode and returns false; the
     * user's answer comes back later through the activity's permission callback.
     */
    public static boolean validate(Activity context, int requestCode, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        if (!deniedPermissions.isEmpty()) {
            String[] permissionArray = new String[deniedPermissions.size()];
            deniedPermissions.toArray(permissionArray);
            ActivityCompat.requestPermissions(context, permissionArray, requestCode);
            return false;
        } else {
            return true;
        }
    }
}
