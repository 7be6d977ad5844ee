/*
 * Immutable value of from and to labels plus an overnight flag, with value-based equals, hashCode
 * and toString.
 */
package groupui;

import kotlin.jvm.internal.Intrinsics;
import support.ApiPaths;

public final class WindowLabel {
    public final String from;
    public final boolean overnight;
    public final String to;

    public WindowLabel(final String from, final String to, final boolean overnight) {
        this.from = from;
        this.to = to;
        this.overnight = overnight;
    }

    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof WindowLabel)) {
                return false;
            }
            final WindowLabel windowLabel = (WindowLabel)o;
            if (!Intrinsics.areEqual(this.from, windowLabel.from) || !Intrinsics.areEqual(this.to, windowLabel.to) || this.overnight != windowLabel.overnight) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; from is
        // dereferenced directly, so it must be non-null here.
        return (this.overnight ? 1231 : 1237) + ApiPaths.hashCombine(this.from.hashCode() * 31, 31, this.to);
    }

    @Override
    public final String toString() {
        return ApiPaths.builderOf("WindowLabel(from=", this.from, ", to=", this.to, ", overnight=")
                .append(this.overnight).append(")").toString();
    }
}
