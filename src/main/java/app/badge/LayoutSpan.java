/*
 * Holds the horizontal extent, left to right, of one named layout element at a given top. el and
 * top are fixed, while left and right can be changed after construction. equals and hashCode
 * include left and right, so changing them on a span already stored in a hash-based set or map
 * changes its hash and makes it unfindable there.
 */
package app.badge;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutSpan {
    public final String el;
    public final double top;
    public double left;
    public double right;

    public LayoutSpan(String el, double top, double left, double right) {
        // A null name is rejected here, so equals, hashCode and toString can rely on el.
        Intrinsics.checkNotNullParameter(el, "el");
        this.el = el;
        this.top = top;
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutSpan)) {
            return false;
        }
        LayoutSpan layoutSpan = (LayoutSpan) obj;
        if (!Intrinsics.areEqual(this.el, layoutSpan.el) || Double.compare(this.top, layoutSpan.top) != 0 || Double.compare(this.left, layoutSpan.left) != 0 || Double.compare(this.right, layoutSpan.right) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Double.valueOf(this.right).hashCode() + ((Double.valueOf(this.left).hashCode() + ((Double.valueOf(this.top).hashCode() + (this.el.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String el = this.el;
        double top = this.top;
        double left = this.left;
        double right = this.right;
        return "Span(el=" + el + ", top=" + top + ", left=" + left + ", right=" + right + ")";
    }
}
