/*
 * Reads the app's manifest metadata Bundle once at construction and uses it to answer whether
 * sessions are enabled.
 */
package app.sessions2;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class SessionsMetadataReader {
    public SessionsMetadataReader(Bundle bundle) {
        this.metaData = bundle;
    }

    public SessionsMetadataReader(Context context) {
        Bundle bundle;
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // A missing metadata Bundle is replaced by Bundle.EMPTY, so later lookups never see
            // null.
            if (metaData == null) {
                bundle = Bundle.EMPTY;
            } else {
                bundle = metaData;
            }
            this.metaData = bundle;
        } catch (Throwable thrown) {
            // Any failure, a checked PackageManager exception included, propagates unchanged and
            // is not wrapped.
            throw rethrow(thrown);
        }
    }

    public final Bundle metaData;

    public final Boolean getSessionsEnabled() {
        Bundle bundle = this.metaData;
        // Returns null when the key is absent, so callers can tell "not set" apart from false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
