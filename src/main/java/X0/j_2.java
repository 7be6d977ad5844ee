/*
 * Holds a gradient as parallel arrays: colours in a and their stop offsets in b. They are built
 * from two lists, or from two or three colours spread evenly over 0 to 1.
 */
package X0;

import java.util.List;

/**
 * Stand-in for androidx.core's package-private GradientColorInflaterCompat.ColorStops, which R8
 * let installation.ViewBuilder.parseGradient (its inlined GradientColorInflaterCompat) build.
 */
public final class j_2 {
    public final int[] a;
    public final float[] b;

    public j_2(List<Integer> colors, List<Float> offsets) {
        // The size comes from colors alone, so offsets must have at least as many entries.
        int size = colors.size();
        this.a = new int[size];
        this.b = new float[size];
        for (int i = 0; i < size; i++) {
            this.a[i] = colors.get(i);
            this.b[i] = offsets.get(i);
        }
    }

    public j_2(int startColor, int endColor) {
        this.a = new int[]{startColor, endColor};
        this.b = new float[]{0.0f, 1.0f};
    }

    public j_2(int startColor, int centerColor, int endColor) {
        this.a = new int[]{startColor, centerColor, endColor};
        // The centre colour sits at the midpoint, 0.5.
        this.b = new float[]{0.0f, 0.5f, 1.0f};
    }
}
