package apicalls;

/**
 * Pairs a feature key with its index. Both fields are final.
 */
public final class FeatureRef {
    public final com.google.android.gms.common.ConnectionResult key;
    public final int featureIndex;

    public FeatureRef(com.google.android.gms.common.ConnectionResult featureKey, int i) {
        P1.y_2.i(featureKey);
        this.key = featureKey;
        this.featureIndex = i;
    }
}
