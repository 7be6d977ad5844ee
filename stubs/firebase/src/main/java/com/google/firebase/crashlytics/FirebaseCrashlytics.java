package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for firebase-crashlytics, which the Maven registry does not serve. It holds only the
 * members the app calls (app/account/Analytics.kt) and keeps the collection flag locally: no crash
 * report is collected or sent, the flag change is only logged.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i("FirebaseCrashlytics", "crash collection " + (enabled ? "enabled" : "disabled") + " (local stand-in)");
    }
}
