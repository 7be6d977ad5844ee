/*
 * One immutable row of five values with value-based equality, hashing and text form, so rows whose
 * fields match compare equal and hash alike.
 */
package W0;

import kotlin.jvm.internal.Intrinsics;

import t0.ApiPaths;

public final class ExposureRow {

    public final String key;
    public final int label;
    public final int value;
    public final boolean tight;
    public final int ghostMinutes;

    public ExposureRow(String str, int i, int i2, boolean z, int i3) {
        this.key = str;
        this.label = i;
        this.value = i2;
        this.tight = z;
        this.ghostMinutes = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExposureRow)) {
            return false;
        }
        ExposureRow exposureRow = (ExposureRow) obj;
        // The keys are compared with a null-tolerant equality check; the other fields are
        // primitives and are compared directly.
        if (!Intrinsics.areEqual(this.key, exposureRow.key)) {
            return false;
        }
        if (this.label != exposureRow.label) {
            return false;
        }
        if (this.value != exposureRow.value) {
            return false;
        }
        if (this.tight != exposureRow.tight) {
            return false;
        }
        return this.ghostMinutes == exposureRow.ghostMinutes;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with factor 31, using 1231 for true and 1237 for false.
        // Example: key hash 10, label 1, value 2, tight true and ghostMinutes 0 give
        // ((10*31+1)*31+2)*31+1231 = 300164, then 300164*31+0 = 9305084. A null key throws here.
        return (((((((this.key.hashCode() * 31) + this.label) * 31) + this.value) * 31) + (this.tight ? 1231 : 1237)) * 31) + this.ghostMinutes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExposureRow(key=");
        sb.append(this.key);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", tight=");
        sb.append(this.tight);
        sb.append(", ghostMinutes=");
        // ApiPaths.appendAndBuild receives the last field and the closing parenthesis and supplies
        // the returned string.
        return ApiPaths.appendAndBuild(sb, this.ghostMinutes, ")");
    }
}
