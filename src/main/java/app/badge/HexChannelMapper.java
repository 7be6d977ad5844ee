/*
 * Function handed to joinToString by BackgroundColors.mixColors. For each channel index it
 * interpolates between two channel arrays by a fixed fraction.
 */
package app.badge;

import kotlin.jvm.functions.Function1;

public final class HexChannelMapper implements Function1 {
	public final double fraction;
	public final int[] fromValues;
	public final int[] toValues;

	public HexChannelMapper(int[] fromValues, int[] toValues, double fraction) {
		this.fromValues = fromValues;
		this.toValues = toValues;
		this.fraction = fraction;
	}

	// Maps a channel index to the two-digit hex of the interpolated channel value.
	@Override
	public final Object invoke(Object obj) {
		int index = ((Integer) obj).intValue();
		double from = (double) this.fromValues[index];
		// The value is from + (to − from)·fraction, rounded. For example, from 0 to 255 at 0.5
		// gives 128, which is "80".
		return t4.o_2.e1(Integer.toString((int) Math.round(((((double) this.toValues[index]) - from) * this.fraction) + from), 16), 2);
	}
}
