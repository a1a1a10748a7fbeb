/*
 * Reads and writes device values in the app's default SharedPreferences, each under its own fixed
 * key. Every call reaches the preferences through the application context, so the Context passed
 * in is not held by the store. Each getter returns its own default when a key was never written:
 * an empty string for the token, -1 for the id, false for the tester flag and null for the name.
 */
package com.fenmevio.fgtoolbox.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values the device registration keeps between runs, in the default shared preferences.
 */
public class SharedPreferencesManager {

    private static final String FIREBASE_TOKEN = "FirebaseToken";
    private static final String DEVICE_ID = "DeviceId";
    private static final String IS_TESTER = "IsTester";
    private static final String DEVICE_NAME = "DeviceName";

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void saveFirebaseToken(String token, Context context) {
        // commit writes the value before returning, blocking the calling thread until it is
        // stored.
        preferences(context).edit().putString(FIREBASE_TOKEN, token).commit();
    }

    /**
     * "" until a token was saved.
     */
    public static String getFirebaseToken(Context context) {
        return preferences(context).getString(FIREBASE_TOKEN, "");
    }

    public static void saveDeviceId(int deviceId, Context context) {
        // Stored with putInt, so it must be read back with getInt, as getDeviceId does; reading it
        // as another type would fail.
        preferences(context).edit().putInt(DEVICE_ID, deviceId).commit();
    }

    /**
     * -1 until the registration server gave an id.
     */
    public static int getDeviceId(Context context) {
        return preferences(context).getInt(DEVICE_ID, -1);
    }

    public static boolean getIsTester(Context context) {
        // Returns false when the flag was never stored.
        return preferences(context).getBoolean(IS_TESTER, false);
    }

    /**
     * null when no name was set.
     */
    public static String getDeviceName(Context context) {
        return preferences(context).getString(DEVICE_NAME, null);
    }
}
