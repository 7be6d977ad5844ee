/*
 * Handles a CorruptionException from the settings DataStore by logging a warning that names the
 * current process. It then returns an empty Preferences, so the caller gets a blank set of values
 * instead of the error.
 */
package app.sessions2;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionsCorruptionHandler extends Lambda implements Function1 {
    public static final SessionsCorruptionHandler INSTANCE = new SessionsCorruptionHandler(1);

    public SessionsCorruptionHandler(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        androidx.datastore.core.CorruptionException exception = (androidx.datastore.core.CorruptionException) obj;
        Intrinsics.checkNotNullParameter(exception, "ex");
        StringBuilder stringBuilder = new StringBuilder("CorruptionException in settings DataStore in ");
        int sdkInt = Build.VERSION.SDK_INT;
        String processName;
        // The process name source depends on the API level. Level 33 and above asks Process
        // directly, and 28 to 32 uses Application.getProcessName. Older levels, or a null result
        // there, fall back to ProcessUtils and then to an empty string.
        if (sdkInt >= 33) {
            processName = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(processName, "myProcessName()");
        } else if (sdkInt < 28 || (processName = Application.getProcessName()) == null) {
            processName = com.google.android.gms.common.util.ProcessUtils.getMyProcessName();
            if (processName == null) {
                processName = "";
            }
        }
        Log.w("SessionsSettings", stringBuilder.append(processName).append('.').toString(), exception);
        return androidx.datastore.preferences.core.PreferencesFactory.createEmpty();
    }
}
