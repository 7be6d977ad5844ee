/*
 * Holds the six random parameters of one emoji drop; EmojiRainView creates 16 of them when a rain
 * starts and reads them on every frame to place, sway and rotate each drop. Its fields are final
 * and set only in the constructor. Equality and hashing work on the float bits, so NaN equals NaN
 * and 0.0f differs from -0.0f.
 */
package chat;

public final class Drop {
    public final float left;
    public final float size;
    public final float delay;
    public final float sway;
    public final float phase;
    public final float spin;

    public Drop(float left, float size, float delay, float sway, float phase, float spin) {
        this.left = left;
        this.size = size;
        this.delay = delay;
        this.sway = sway;
        this.phase = phase;
        this.spin = spin;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Drop)) {
            return false;
        }
        Drop other = (Drop) o;
        // Float.compare is used instead of == so that equals agrees with hashCode, which is built
        // from floatToIntBits.
        if (Float.compare(left, other.left) != 0) {
            return false;
        }
        if (Float.compare(size, other.size) != 0) {
            return false;
        }
        if (Float.compare(delay, other.delay) != 0) {
            return false;
        }
        if (Float.compare(sway, other.sway) != 0) {
            return false;
        }
        if (Float.compare(phase, other.phase) != 0) {
            return false;
        }
        return Float.compare(spin, other.spin) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 after each, so
        // two drops with the same values always give the same hash.
        int result = Float.floatToIntBits(left) * 31;
        result = (Float.floatToIntBits(size) + result) * 31;
        result = (Float.floatToIntBits(delay) + result) * 31;
        result = (Float.floatToIntBits(sway) + result) * 31;
        result = (Float.floatToIntBits(phase) + result) * 31;
        return Float.floatToIntBits(spin) + result;
    }

    @Override
    public final String toString() {
        return "Drop(left=" + left + ", size=" + size + ", delay=" + delay + ", sway=" + sway + ", phase=" + phase + ", spin=" + spin + ")";
    }
}
