/*
 * Immutable pixel rectangle with a horizontal alignment, built by ProfileLayouts.layoutBox for the
 * avatar. equals compares the doubles with Double.compare, so NaN equals NaN but 0.0 and -0.0
 * differ. hashCode folds the same five fields with multiplier 31 to stay consistent with equals.
 */
package app.badge;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutBox {
    public final double left;
    public final double top;
    public final double width;
    public final double height;
    public final String align;

    /**
     * align names the edge that left refers to. layoutBox always passes "left" because it has
     * already shifted left to that edge.
     */
    public LayoutBox(double left, double top, double width, double height, String align) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.align = align;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutBox)) {
            return false;
        }
        LayoutBox layoutBox = (LayoutBox) obj;
        if (Double.compare(this.left, layoutBox.left) != 0 || Double.compare(this.top, layoutBox.top) != 0 || Double.compare(this.width, layoutBox.width) != 0 || Double.compare(this.height, layoutBox.height) != 0 || !Intrinsics.areEqual(this.align, layoutBox.align)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.align.hashCode() + ((((Double.valueOf(this.left).hashCode() * 31) + Double.valueOf(this.top).hashCode()) * 31 + Double.valueOf(this.width).hashCode()) * 31 + Double.valueOf(this.height).hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Box(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ", align=" + this.align + ")";
    }
}
