package stats;

import androidx.core.app.NotificationManagerCompat;

import app.factory.ServiceLocator;

import kotlin.jvm.functions.Function0;

/**
 * A flag read on demand; kind 4 (the only one used) answers whether the user lets the app post
 * notifications, so pushes are worth registering for.
 */
public final class StatsTracker implements Function0<Boolean> {
    public final int kind;

    public StatsTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return NotificationManagerCompat.from(ServiceLocator.getApp()).areNotificationsEnabled();
    }
}
