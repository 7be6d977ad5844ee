package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for firebase-analytics, which the Maven registry does not serve. It holds only the
 * members the app calls (app/account/Analytics.kt, app/tasks/RefreshListener.java) and works
 * locally: nothing is sent anywhere, an event is only written to the log, and only while
 * collection is enabled.
 */
public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.d("FirebaseAnalytics", "event " + name + " " + params + " (local stand-in, not sent)");
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i("FirebaseAnalytics", "analytics collection " + (enabled ? "enabled" : "disabled") + " (local stand-in)");
    }
}
