/*
 * Stand-in for Firebase heartbeat storage, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last heartbeat times in the app's preferences. A heartbeat is due, for one SDK or
 * globally, when none was recorded on the same UTC day; answering true records it.
 */
public class g {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String GLOBAL = "fire-global";
    private static g instance;
    private final SharedPreferences preferences;

    private g(Context context) {
        preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g(context);
        }
        return instance;
    }

    public synchronized boolean d(String sdk, long millis) {
        return due(sdk, millis);
    }

    public synchronized boolean c(long millis) {
        return due(GLOBAL, millis);
    }

    private boolean due(String key, long millis) {
        if (preferences.contains(key) && preferences.getLong(key, 0) / DAY == millis / DAY) {
            return false;
        }
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
