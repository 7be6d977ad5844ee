/*
 * Immutable description of the grid a profile layout is placed on. layoutBox turns a grid
 * coordinate into pixels as left + x * cell and top + y * cell; it does not read width. Value
 * equality uses Double.compare over all four fields, and hashCode is built from the same fields.
 */
package app.badge;

public final class LayoutGrid {
    public final double width;
    public final double left;
    public final double top;
    public final double cell;

    public LayoutGrid(double width, double left, double top, double cell) {
        this.width = width;
        this.left = left;
        this.top = top;
        this.cell = cell;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutGrid)) {
            return false;
        }
        LayoutGrid layoutGrid = (LayoutGrid) obj;
        if (Double.compare(this.width, layoutGrid.width) != 0 || Double.compare(this.left, layoutGrid.left) != 0 || Double.compare(this.top, layoutGrid.top) != 0 || Double.compare(this.cell, layoutGrid.cell) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Double.valueOf(this.cell).hashCode() + ((Double.valueOf(this.top).hashCode() + ((Double.valueOf(this.left).hashCode() + (Double.valueOf(this.width).hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Grid(width=" + this.width + ", left=" + this.left + ", top=" + this.top + ", cell=" + this.cell + ")";
    }
}
