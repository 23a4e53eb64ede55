/*
 * Stand-in for Firebase Crashlytics, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.crashlytics;

/** Keeps the collection switch; there is no crash report service to send to. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept in memory only; Crashlytics persists it across launches.
        collectionEnabled = enabled;
    }
}
