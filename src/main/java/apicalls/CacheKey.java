/*
 * Immutable key combining an Api, its options and a string tag, usable in hash-based maps because
 * equality and hashing both depend on exactly these three fields.
 */
package apicalls;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class CacheKey {
    public final Api feature;
    public final Api.ApiOptions option;
    public final String tag;
    public final int hash;

    public CacheKey(Api selectionState, Api.ApiOptions apiOption, String str) {
        this.feature = selectionState;
        this.option = apiOption;
        this.tag = str;
        // The hash is computed once here, which is sound only because all three fields are final
        // and can never change afterwards.
        this.hash = Arrays.hashCode(new Object[]{selectionState, apiOption, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return Objects.equal(this.feature, cacheKey.feature) && Objects.equal(this.option, cacheKey.option) && Objects.equal(this.tag, cacheKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
