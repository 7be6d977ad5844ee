/*
 * Sets up process-wide state when the application starts. It publishes this instance to
 * ServiceLocator and starts a background thread running SessionOpener. It then applies the saved
 * theme, installs CrashReporter as the default uncaught-exception handler, and gives Analytics the
 * application context and an event sink.
 */
package app.velvilin.lite;

import app.account.Analytics;
import app.account.CrashReporter;
import app.account.MessageOwner;

import app.factory.ServiceLocator;

import app.tasks.RefreshListener;
import app.tasks.SessionOpener;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide initialization.
 */
public final class LiteApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the session thread starts and before getSettings runs, so both happen
        // after the field is set.
        ServiceLocator.app = this;
        new Thread(new SessionOpener(1), "session-open").start();
        MessageOwner settings = ServiceLocator.getSettings();
        String theme = settings.prefs.getString("theme", "system");
        // A stored null falls back to "system", the same value used when the key is absent.
        MessageOwner.applyTheme(theme != null ? theme : "system");
        // The crash handler is given the previous default handler.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
            new CrashReporter(this, defaultHandler));
        Context context = Analytics.appContext = getApplicationContext();
        Analytics.eventSink = new RefreshListener(4, context);
    }
}
