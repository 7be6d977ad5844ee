/*
 * Value object holding two strings and a count, compared field by field in the order first,
 * second, count.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class CountedPair {
    public final String first;
    public final String second;
    public final int count;

    /**
     * Arguments arrive as count, first, second, which differs from the order the fields are
     * declared, compared and printed in, so callers must pass the count first.
     */
    public CountedPair(int count, String first, String second) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountedPair)) {
            return false;
        }
        CountedPair pair = (CountedPair) obj;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return this.count == pair.count;
    }

    @Override
    public final int hashCode() {
        // first is dereferenced directly, so hashCode needs a non-null first.
        return ApiPaths.hashCombine(this.first.hashCode() * 31, 31, this.second) + this.count;
    }

    @Override
    public final String toString() {
        return ApiPaths.finishToString(ApiPaths.startToString("More(a=", this.first, ", b=", this.second, ", count="), this.count, ")");
    }
}
