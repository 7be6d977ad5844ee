package apicalls;

/**
 * Pairs a feature key with its index. Both fields are final.
 */
public final class FeatureRef {
    public final M1.b_2 key;
    public final int featureIndex;

    public FeatureRef(M1.b_2 featureKey, int i) {
        P1.y_2.i(featureKey);
        this.key = featureKey;
        this.featureIndex = i;
    }
}
