// Stand-in for the Play Store's install referrer service (com.android.vending), which isn't on this machine; see below.
package stub.installreferrer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.Robolectric;

/**
 * Stand-in for the Play Store's GetInstallReferrerService, which the install referrer library
 * (com.android.installreferrer) binds to. It answers through the library's own AIDL interface
 * with what the store keeps for an install: the referrer of the link the app was installed from
 * and the click and install times. install() puts it on the device as the system would: the
 * com.android.vending package (a version the library accepts) declaring the service, which a
 * bind with the library's action reaches.
 */
public final class PlayStoreReferrerService extends Service {
    static final String PACKAGE = "com.android.vending";
    static final String NAME = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    static String referrer;
    static long clickSeconds, installSeconds;
    /** How many times an app asked for its referrer details. */
    public static final AtomicInteger requests = new AtomicInteger();

    /** Installs the store with the referrer it recorded for this app's install, clicked and installed now. */
    public static void install(Application app, String referrer) {
        PlayStoreReferrerService.referrer = referrer;
        installSeconds = clickSeconds = System.currentTimeMillis() / 1000;
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(PACKAGE, NAME);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
        Intent bind = new Intent(ACTION).setComponent(service);
        IBinder binder = Robolectric.buildService(PlayStoreReferrerService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, binder);
        // as on a device: unbinding a service doesn't report it disconnected (Robolectric's default does)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                requests.incrementAndGet();
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", clickSeconds);
                details.putLong("install_begin_timestamp_seconds", installSeconds);
                details.putBoolean("google_play_instant", false);
                return details;
            }
        };
    }
}
