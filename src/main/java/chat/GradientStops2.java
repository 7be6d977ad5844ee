/*
 * Pairs gradient color ints with matching stop positions. They can come from explicit arrays, from
 * two parallel lists, or from two or three colors spread evenly.
 */
package chat;

import java.util.ArrayList;

public final class GradientStops2 {
    public final int[] colors;
    public final float[] positions;

    public GradientStops2(int[] iArr, float[] fArr) {
        this.colors = iArr;
        this.positions = fArr;
    }

    /**
     * Copies element by element up to the first list's size. The second list must hold at least
     * that many entries, and a null entry in either list fails on unboxing.
     */
    public GradientStops2(ArrayList arrayList, ArrayList arrayList2) {
        int size = arrayList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = (Integer) arrayList.get(i);
            this.positions[i] = (Float) arrayList2.get(i);
        }
    }

    public GradientStops2(int i, int i2) {
        this.colors = new int[]{i, i2};
        this.positions = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colors get stops at 0, 0.5 and 1, while the two-color form uses 0 and 1.
     */
    public GradientStops2(int i, int i2, int i3) {
        this.colors = new int[]{i, i2, i3};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
