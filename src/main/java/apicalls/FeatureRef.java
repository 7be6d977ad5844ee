/*
 * Pairs a required non-null ConnectionResult with an integer index, and a null key fails in the
 * constructor before any field is set.
 */
package apicalls;

import com.google.android.gms.common.internal.Preconditions;

public final class FeatureRef {
    public final com.google.android.gms.common.ConnectionResult key;
    public final int featureIndex;

    public FeatureRef(com.google.android.gms.common.ConnectionResult featureKey, int i) {
        Preconditions.checkNotNull(featureKey);
        this.key = featureKey;
        this.featureIndex = i;
    }
}
