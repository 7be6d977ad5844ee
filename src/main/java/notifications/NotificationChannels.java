/*
 * Builds the two channel objects with fixed ids and importances from a caller-supplied display
 * name; these methods only construct the channels, so the caller must still register them with
 * NotificationManager.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channels (API 26+): one for messages, one for everything else.
 */
public final class NotificationChannels {
    public static final String MESSAGES = "messages";
    public static final String OTHER = "other";

    private NotificationChannels() {
    }

    public static NotificationChannel createPrimaryChannel(String name) {
        // High importance lets message notifications show as heads-up alerts.
        return new NotificationChannel(MESSAGES, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSecondaryChannel(String name) {
        return new NotificationChannel(OTHER, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
