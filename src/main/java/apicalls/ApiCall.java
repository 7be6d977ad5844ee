package apicalls;

import com.google.android.gms.common.Feature;

/**
 * play-services-base's internal zac, a TaskCallback that names the features its call needs. R8
 * stripped it from the kept copies; the real class is obfuscated and not public API, so this holds
 * only the two methods FeatureAwareCallback and UnregisterCallback implement.
 */
public abstract class ApiCall extends TaskCallback {
    public ApiCall(int i) {
        super(i);
    }

    public abstract boolean requiresAutoResolve(ApiClient apiClient);

    public abstract Feature[] getRequiredFeatures(ApiClient apiClient);
}
