/*
 * Immutable value holding a position, a rotation and a scale, with value-based equality, hashing
 * and a readable toString.
 */
package app.badge;

public final class ItemTransform {
	public final double rotation;
	public final double scale;
	public final double x;
	public final double y;

	public ItemTransform(double x, double y, double rotation, double scale) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.scale = scale;
	}

	/**
	 * Uses Double.compare instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This matches
	 * hashCode, which hashes the raw double bits.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ItemTransform)) {
			return false;
		}
		ItemTransform itemTransform = (ItemTransform) obj;
		if (Double.compare(this.x, itemTransform.x) != 0) {
			return false;
		}
		if (Double.compare(this.y, itemTransform.y) != 0) {
			return false;
		}
		if (Double.compare(this.rotation, itemTransform.rotation) != 0) {
			return false;
		}
		return Double.compare(this.scale, itemTransform.scale) == 0;
	}

	public final int hashCode() {
		long doubleToLongBits = Double.doubleToLongBits(this.x);
		long doubleToLongBits2 = Double.doubleToLongBits(this.y);
		long doubleToLongBits3 = Double.doubleToLongBits(this.rotation);
		long doubleToLongBits4 = Double.doubleToLongBits(this.scale);
		// Each field's bits are folded by XOR of their high and low 32 bits, as Double.hashCode
		// does. The four results are combined with multiplier 31 in the order x, y, rotation,
		// scale.
		return (((((((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31) + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)))));
	}

	/**
	 * Prints the label "Item" rather than the class name.
	 */
	public final String toString() {
		return "Item(x=" + this.x + ", y=" + this.y + ", rot=" + this.rotation + ", scale=" + this.scale + ")";
	}
}
