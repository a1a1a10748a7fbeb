// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served on
// Maven Central): only the members the app calls. Each logged event, with the default parameters
// merged under its own, is kept in memory and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private Bundle defaultParams;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Parameters added to every later event; null clears them. */
    public synchronized void setDefaultEventParameters(Bundle params) {
        defaultParams = params == null ? null : new Bundle(params);
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle all = new Bundle();
        if (defaultParams != null) {
            all.putAll(defaultParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        events.add(new Event(name, all));
        Log.i(TAG, "event " + name + " " + all);
    }

    /** The events logged so far, oldest first. */
    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
