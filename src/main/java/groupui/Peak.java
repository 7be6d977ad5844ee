/*
 * Immutable value holding an integer from and to plus a double share, with value-based equals,
 * hashCode and toString.
 */
package groupui;

import textutil.PathConcat;

public final class Peak {
    public final int from;
    public final int to;
    public final double share;

    public Peak(int from, int to, double share) {
        this.from = from;
        this.to = to;
        this.share = share;
    }

    public final boolean equals(final Object object) {
        if (this != object) {
            if (!(object instanceof Peak)) {
                return false;
            }
            final Peak peak = (Peak)object;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches hashCode's use of doubleToLongBits.
            if (this.from == peak.from && this.to == peak.to && Double.compare(this.share, peak.share) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        final int hash = this.from * 31 + this.to;
        final long doubleToLongBits = Double.doubleToLongBits(this.share);
        // Folds the double's 64 bits into 32 by XOR of the high and low halves, the same way
        // Double.hashCode does.
        return hash * 31 + (int)(doubleToLongBits ^ doubleToLongBits >>> 32);
    }

    @Override
    public final String toString() {
        return PathConcat.builderOf("Peak(from=", this.from, ", to=", this.to, ", share=")
                .append(this.share).append(")").toString();
    }
}
