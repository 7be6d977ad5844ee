package device;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

/** This installation's device id: made once at random, then kept in the app's preferences. */
public final class DeviceInfo {
    public final Application app;

    public DeviceInfo(Application app) {
        this.app = app;
    }

    public final synchronized String read() {
        SharedPreferences prefs = app.getSharedPreferences("device", 0);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
