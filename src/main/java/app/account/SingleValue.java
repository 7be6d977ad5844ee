/*
 * Wraps one string as a value object that is equal and hashes exactly like its string; hashCode
 * requires a non-null value.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class SingleValue {
    public final String value;

    public SingleValue(String a) {
        this.value = a;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleValue)) {
            return false;
        }
        SingleValue single = (SingleValue) obj;
        return Intrinsics.areEqual(this.value, single.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        // Prints with the label One(a= rather than the class name.
        return ApiPaths.simpleToString("One(a=", this.value, ")");
    }
}
