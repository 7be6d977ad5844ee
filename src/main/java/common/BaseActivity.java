/*
 * Shared base for the app's screens. It applies the theme chosen from settings and the user's
 * premium level before the window is built, rebuilds the screen when that choice changes, and
 * throttles duplicate launches. Started screens that require login keep a reference count on the
 * shared realtime database object. Its connect and sync jobs run while at least one such screen is
 * started and are cancelled when the last one stops. Subclasses opt out of the login or update
 * checks by overriding isLoginRequired or isUpdateRequired, and name themselves for analytics
 * through getScreenTag.
 */
package common;

import app.velvilin.lite.R;

import app.factory.ServiceLocator;
import app.account.Analytics;
import app.account.BackgroundTasks;
import app.account.ConversationStatus;
import app.account.MessageOwner;
import app.account.ThemeCatalog;
import app.account.ThemeSpec;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.RealtimeSocket2;
import app.velvilin.lite.ui.login.LoginActivity;

import java.util.WeakHashMap;

import kotlinx.coroutines.Job;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both flags are always true here. Callers and the flow collectors consult the accessors
     * below, not these fields, so a subclass changes behaviour by overriding the accessors.
     */
    public final boolean loginRequired;
    public final boolean updateRequired;
    /**
     * Name of the theme applied in onCreate. onResume and AuthRedirectCallback compare a freshly
     * resolved name against it to decide whether to recreate.
     */
    public String themeName;

    public BaseActivity() {
        this.loginRequired = true;
        this.updateRequired = true;
        this.themeName = "system";
    }

    /**
     * Installs a listener with zero base padding, so the view's padding becomes exactly the window
     * insets. Any padding the view had before is overwritten on each inset dispatch.
     */
    public static void applyInsets(View view) {
        l4.h_2.e(view, "view");
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(0, 0, 0, 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }

    @Override
    public final void finish() {
        super.finish();
        // Every finish, including those in ensureLoggedIn and AuthRedirectCallback, plays the
        // slide_pop animations in place of the default transition.
        overridePendingTransition(R.anim.slide_pop_enter, R.anim.slide_pop_exit);
    }

    /**
     * Returns true when the screen may proceed. False means LoginActivity was started and this
     * screen is already finishing, so the caller should stop its setup.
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

    public boolean shouldSkipStatusBarTheme() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ServiceLocator serviceLocator = ServiceLocator.instance;
        MessageOwner settings = ServiceLocator.getSettings();
        // With no signed-in user, the theme is resolved for premium level 0.
        Self self = (Self) ServiceLocator.getSession().userState.getValue();
        this.themeName = settings.resolveTheme(self != null ? self.premiumLevel : 0);
        ThemeSpec themeSpec = ThemeCatalog.findTheme(this.themeName);
        if (themeSpec != null) {
            Number style = themeSpec.style;
            if (style != null) {
                // setTheme only has effect before views are created, hence its place ahead of
                // super.onCreate.
                setTheme(style.intValue());
            }
        }
        int status = ConversationStatus.readStatus(this.themeName);
        getDelegate().setLocalNightMode(status);
        // Light system bars get dark icons
        boolean lightStatusBar = !shouldSkipStatusBarTheme() && ColorUtils.calculateLuminance(W4.d_2.B(this, R.attr.colorSurface)) > 0.55d;
        boolean lightNavigationBar = !shouldSkipStatusBarTheme() && ColorUtils.calculateLuminance(W4.d_2.B(this, android.R.attr.colorBackground)) > 0.55d;
        // A bar counts as light when its colour's luminance is above 0.55. For example, a white
        // surface (1.0) gets SystemBarStyle.light and a dark grey near 0.1 gets dark. A subclass
        // returning true from shouldSkipStatusBarTheme forces both bars dark.
        SystemBarStyle statusBarStyle = lightStatusBar ? SystemBarStyle.light(0, 0) : SystemBarStyle.dark(0);
        SystemBarStyle navigationBarStyle;
        if (lightNavigationBar) {
            navigationBarStyle = SystemBarStyle.light(0, 0);
        } else {
            navigationBarStyle = SystemBarStyle.dark(0);
        }
        // Content then draws under the system bars; applyInsets is how a view pads itself clear of
        // them.
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(W4.d_2.B(this, android.R.attr.colorBackground)));
        // Hands a PremiumInitTask for this activity to w4.v_2.m on each creation, including every
        // recreate.
        w4.v_2.m(androidx.lifecycle.N_2.c(this), null, new PremiumInitTask(this, null, 4), 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenTag = getScreenTag();
        // getScreenTag returns null by default, so only subclasses that override it log a screen
        // view, once per resume.
        if (screenTag != null) {
            Analytics.logScreenView(screenTag);
        }
        ServiceLocator serviceLocator = ServiceLocator.instance;
        MessageOwner settings = ServiceLocator.getSettings();
        Self self = (Self) ServiceLocator.getSession().userState.getValue();
        // Catches theme changes made while this screen was in the background, such as a settings
        // change on another screen. recreate reruns onCreate, which applies the new name.
        if (!settings.resolveTheme(self != null ? self.premiumLevel : 0).equals(this.themeName)) {
            recreate();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The count lives on the shared database object and changes only under its lock.
        // Navigating from screen A to B starts B before A stops, so the count goes 1, 2, 1 and the
        // jobs keep running. They are cancelled only when the last counted screen stops.
        if (isLoginRequired()) {
            ServiceLocator serviceLocator = ServiceLocator.instance;
            RealtimeSocket2 database = ServiceLocator.getDatabase();
            synchronized (database) {
                database.activeCount++;
                Job connectJob = database.connectJob;
                // New jobs are launched only when no connect job is active. Any previous sync job
                // is then cancelled and syncCompleted reset before a fresh sync starts, so only
                // one sync job is tracked at a time.
                if (connectJob == null || !connectJob.isActive()) {
                    database.connectJob = w4.v_2.m(database.scope, null, new BackgroundTasks(database, null, 2), 3);
                    Job syncJob = database.syncJob;
                    if (syncJob != null) {
                        syncJob.cancel(null);
                    }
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
                // The count is clamped at 0, so an unmatched stop never leaves it negative, and
                // the next start counts from 1.
                database.activeCount = remaining < 0 ? 0 : remaining;
                if (database.activeCount == 0) {
                    database.cancelJobs();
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
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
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
        // uptimeMillis is monotonic, so a change to the wall clock cannot open or close the 600 ms
        // window.
        long uptimeMillis = SystemClock.uptimeMillis();
        // Ignore a repeated launch of the same activity within 600 ms
        synchronized (launchThrottle) {
            // Example: class X is launched at uptime 1000 ms. A second X at 1400 is dropped (400 <
            // 600) and leaves the stored time at 1000, so a third X at 1650 goes through (650). A
            // launch of a different class goes through at once and replaces the stored pair.
            if (className != null && className.equals(LaunchThrottle.lastClassName) && uptimeMillis - LaunchThrottle.lastLaunchAt < 600L) {
                return;
            }
            LaunchThrottle.lastClassName = className;
            LaunchThrottle.lastLaunchAt = uptimeMillis;
        }
        super.startActivityForResult(intent, requestCode, bundle);
    }
}
