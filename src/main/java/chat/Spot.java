/*
 * Value record for one drop in a single frame of EmojiRainView: the fall fraction, the sideways
 * offset in dp, the rotation in degrees and the opacity from 0 to 1. onDraw creates a new one for
 * each visible drop on each frame. Equality and hashing compare the float bits, as Drop does.
 */
package chat;

public final class Spot {
    public final float fallFraction;
    public final float dx;
    public final float rotation;
    public final float alpha;

    public Spot(float fallFraction, float dx, float rotation, float alpha) {
        this.fallFraction = fallFraction;
        this.dx = dx;
        this.rotation = rotation;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Spot)) {
            return false;
        }
        Spot other = (Spot) o;
        if (Float.compare(fallFraction, other.fallFraction) != 0) {
            return false;
        }
        if (Float.compare(dx, other.dx) != 0) {
            return false;
        }
        if (Float.compare(rotation, other.rotation) != 0) {
            return false;
        }
        return Float.compare(alpha, other.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields in equals order, multiplying by 31 after each, so equal spots
        // always hash alike.
        int result = Float.floatToIntBits(fallFraction) * 31;
        result = (Float.floatToIntBits(dx) + result) * 31;
        result = (Float.floatToIntBits(rotation) + result) * 31;
        return Float.floatToIntBits(alpha) + result;
    }

    @Override
    public final String toString() {
        return "Spot(fallFraction=" + fallFraction + ", dx=" + dx + ", rotation=" + rotation + ", alpha=" + alpha + ")";
    }
}
