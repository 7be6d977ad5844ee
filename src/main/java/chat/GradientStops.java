/*
 * Value holder for a gradient: an angle plus colour and position arrays, stored by reference
 * without copying.
 */
package chat;

public final class GradientStops {

    public final float angle;

    public final int[] colors;

    public final float[] positions;

    public GradientStops(float angle, int[] colors, float[] positions) {
        this.angle = angle;
        this.colors = colors;
        this.positions = positions;
    }
}
