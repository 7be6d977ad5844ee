package common;

import I0.ServiceLocator;
import K0.Analytics;
import K0.BackgroundTasks;
import K0.ConversationStatus;
import K0.MessageOwner;
import K0.ThemeCatalog;
import K0.ThemeSpec;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.RealtimeSocket2;
import app.velvilin.lite.ui.login.LoginActivity;

import java.util.WeakHashMap;

import w4.e0_2;

/**
 * Base screen. It picks the theme before super.onCreate, sends the user to login when required,
 * and keeps the realtime connection open while any login-required screen is started.
 */
public abstract class BaseActivity extends h.i {
    public final boolean loginRequired;
    public final boolean updateRequired;
    public String themeName;

    public BaseActivity() {
        ((o.r_2) s.c).e("androidx:appcompat", new h.g_2(this));
        g(new h.h_2(this));
        this.loginRequired = true;
        this.updateRequired = true;
        this.themeName = "system";
    }

    public static void applyInsets(View view) {
        l4.h_2.e(view, "view");
        B1.f_2 insetsListener = new B1.f_2(10);
        WeakHashMap weakHashMap = J.K_2.a;
        J.B_2.l(view, insetsListener);
    }

    @Override
    public final void finish() {
        super.finish();
        // finish and startActivity are final so every subclass plays the same transitions.
        overridePendingTransition(2130772014, 2130772015);
    }

    /**
     * Returns false after starting login and finishing this screen. Callers should stop their own
     * setup when it returns false.
     */
    public final boolean ensureLoggedIn() {
        if (!isLoginRequired()) {
            return true;
        }
        ServiceLocator serviceLocator = ServiceLocator.instance;
        if (ServiceLocator.getSession().isLoggedIn()) {
            return true;
        }
        Intent intentAddFlags = new Intent(this, LoginActivity.class).addFlags(268468224);
        startActivity(intentAddFlags);
        finish();
        return false;
    }

    /**
     * A subclass returning true always gets the non-light style for both system bars, whatever its
     * background colour.
     */
    public boolean shouldSkipStatusBarTheme() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        c.N_2 defaultResolver = c.N_2.r;
        c.N_2 lightResolver = c.N_2.s;
        ServiceLocator serviceLocator = ServiceLocator.instance;
        ConversationStatus settings = ServiceLocator.getSettings();
        Self self = (Self) ServiceLocator.getSession().selfFlow.g();
        // A premium level of 0 is used when no self user is cached yet.
        this.themeName = settings.resolveTheme(self != null ? self.premiumLevel : 0);
        ThemeSpec themeSpec = ThemeCatalog.findTheme(this.themeName);
        if (themeSpec != null) {
            Number style = themeSpec.style;
            if (style != null) {
                // setTheme has to run before super.onCreate below, or the views created there
                // would use the previous theme.
                setTheme(style.intValue());
            }
        }
        h.o_2 delegate = l();
        MessageOwner owner = ConversationStatus.Companion;
        int status = MessageOwner.readStatus(this.themeName);
        h.A_2 delegateImpl = (h.A_2) delegate;
        if (delegateImpl.h0 != status) {
            delegateImpl.h0 = status;
            if (delegateImpl.d0) {
                delegateImpl.p(true, true);
            }
        }
        // Light system bars get dark icons
        boolean lightStatusBar = !shouldSkipStatusBarTheme() && A.a_2.c(W4.d_2.B(this, 2130903726)) > 0.55d;
        boolean lightNavigationBar = !shouldSkipStatusBarTheme() && A.a_2.c(W4.d_2.B(this, 2130903722)) > 0.55d;
        c.O_2 statusBarStyle = lightStatusBar ? new c.O_2(1, lightResolver) : new c.O_2(2, defaultResolver);
        c.O_2 navigationBarStyle;
        if (lightNavigationBar) {
            navigationBarStyle = new c.O_2(1, lightResolver);
        } else {
            navigationBarStyle = new c.O_2(2, defaultResolver);
        }
        int edgeToEdgeDefault = c.r_2.a;
        View decorView = getWindow().getDecorView();
        l4.h_2.d(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        l4.h_2.d(resources, "view.resources");
        boolean statusBarDarkMode = (Boolean) ((k4.l_2) statusBarStyle.b).k(resources);
        Resources navigationResources = decorView.getResources();
        l4.h_2.d(navigationResources, "view.resources");
        boolean navigationBarDarkMode = (Boolean) ((k4.l_2) navigationBarStyle.b).k(navigationResources);
        int sdkInt = Build.VERSION.SDK_INT;
        c3.b_2 edgeToEdge;
        // The edge-to-edge implementation is chosen by API level: 30+, 29, 28, 26, then anything
        // older.
        if (sdkInt >= 30) {
            edgeToEdge = new c.w_2();
        } else if (sdkInt >= 29) {
            edgeToEdge = new c.v_2();
        } else if (sdkInt >= 28) {
            edgeToEdge = new c.u_2();
        } else if (sdkInt >= 26) {
            edgeToEdge = new c.t_2();
        } else {
            edgeToEdge = new c.s_2();
        }
        Window window = getWindow();
        l4.h_2.d(window, "window");
        edgeToEdge.S(statusBarStyle, navigationBarStyle, window, decorView, statusBarDarkMode, navigationBarDarkMode);
        Window window2 = getWindow();
        l4.h_2.d(window2, "window");
        edgeToEdge.b(window2);
        // super.onCreate runs only after the theme and window setup above are done.
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(W4.d_2.B(this, 2130903722)));
        w4.v_2.m(androidx.lifecycle.N_2.c(this), null, new ActivityCoroutine(this, null, 4), 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenTag = getScreenTag();
        if (screenTag != null) {
            Analytics.trackScreen(screenTag);
        }
        ServiceLocator serviceLocator = ServiceLocator.instance;
        ConversationStatus settings = ServiceLocator.getSettings();
        Self self = (Self) ServiceLocator.getSession().selfFlow.g();
        // The theme may have changed while this screen was in the background. Recreating re-runs
        // the theme setup in onCreate.
        if (!settings.resolveTheme(self != null ? self.premiumLevel : 0).equals(this.themeName)) {
            recreate();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (isLoginRequired()) {
            ServiceLocator serviceLocator = ServiceLocator.instance;
            RealtimeSocket2 database = ServiceLocator.getDatabase();
            synchronized (database) {
                // activeCount counts started login-required screens. The lock keeps increments
                // here and decrements in onStop consistent across screens.
                database.activeCount++;
                e0_2 connectJob = database.connectJob;
                // Connect and sync jobs are relaunched only when connectJob is null or a() returns
                // false. Otherwise a second start only raises the count.
                if (connectJob == null || !connectJob.a()) {
                    database.connectJob = w4.v_2.m(database.scope, null, new BackgroundTasks(database, null, 2), 3);
                    e0_2 syncJob = database.syncJob;
                    if (syncJob != null) {
                        syncJob.d(null);
                    }
                    // Reset before the new sync job is launched, so the flag reflects only that
                    // job.
                    database.syncCompleted = false;
                    database.syncJob = w4.v_2.m(database.scope, null, new BackgroundTasks(database, null, 3), 3);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        if (isLoginRequired()) {
            ServiceLocator serviceLocator = ServiceLocator.instance;
            RealtimeSocket2 database = ServiceLocator.getDatabase();
            synchronized (database) {
                int remaining = database.activeCount - 1;
                // Clamped at 0 so an unmatched stop cannot push the count negative. Only the last
                // screen to stop calls disconnect.
                database.activeCount = remaining < 0 ? 0 : remaining;
                if (database.activeCount == 0) {
                    database.disconnect();
                }
            }
        }
        super.onStop();
    }

    public boolean isLoginRequired() {
        return this.loginRequired;
    }

    public String getScreenTag() {
        return null;
    }

    public boolean isUpdateRequired() {
        return this.updateRequired;
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(2130772012, 2130772013);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        l4.h_2.e(intent, "intent");
        LaunchThrottle launchThrottle = LaunchThrottle.INSTANCE;
        String className = null;
        ComponentName component = intent.getComponent();
        if (component != null) {
            className = component.getClassName();
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        // Ignore a repeated launch of the same activity within 600 ms
        synchronized (launchThrottle) {
            // Intents without an explicit component are never throttled. A second launch 400 ms
            // after the first is dropped; one 600 ms after it goes through.
            if (className != null && className.equals(LaunchThrottle.lastClassName) && uptimeMillis - LaunchThrottle.lastLaunchAt < 600L) {
                return;
            }
            // Every launch that passes is recorded, including null class names. A null name clears
            // the last class, so the next launch always passes.
            LaunchThrottle.lastClassName = className;
            LaunchThrottle.lastLaunchAt = uptimeMillis;
        }
        super.startActivityForResult(intent, requestCode, bundle);
    }
}
