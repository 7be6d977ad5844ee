/*
 * Color helpers for profile backgrounds. They parse "#rrggbb" strings into 0–255 channels, compute
 * HSL lightness and CIE Lab values, derive a companion color, blend two colors, and flatten a
 * ProfileBackground into a field map. parseHexColor feeds lightness, toLab and mixColors, and
 * secondaryColor builds on lightness. The static lists and inclusive ranges hold option names and
 * numeric bounds as constants.
 */
package app.badge;

import common.ColorUtilKt;

import app.velvilin.lite.api.BackgroundSticker;
import app.velvilin.lite.api.ProfileBackground;

import app.util.PathConcat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class BackgroundColors {
	public static final List gradientStyles = CollectionsKt.listOf(new String[]{"flat", "vertical", "diagonal", "radial"});
	public static final List motionStyles = CollectionsKt.listOf(new String[]{"still", "float", "spin"});
	/**
	 * IntRange bounds are inclusive at both ends, so counts run 1 through 40.
	 */
	public static final IntRange countRange = new IntRange(1, 40);
	public static final IntRange rotationRange = new IntRange(0, 359);
	public static final IntRange channelRange = new IntRange(0, 255);
	public static final IntRange sizeRange = new IntRange(20, 100);
	public static final IntRange opacityRange = new IntRange(10, 100);

	/**
	 * Expects "#" followed by six hex digits and reads characters 1–6 in pairs, so "#a259ff" gives
	 * {162, 89, 255}. Shorter input throws StringIndexOutOfBoundsException, and non-hex characters
	 * throw NumberFormatException.
	 */
	public static int[] parseHexColor(String str) {
		return new int[]{
				Integer.parseInt(str.substring(1, 3), 16),
				Integer.parseInt(str.substring(3, 5), 16),
				Integer.parseInt(str.substring(5, 7), 16)
		};
	}

	/**
	 * Rotates the hue by 40 degrees, wrapping at 360, fixes saturation at 0.9 and clamps lightness
	 * to 0.12–0.92. When hexToHue returns null the base hue is 260, so the result hue is 300.
	 */
	public static String secondaryColor(String str) {
		l4.h_2.e(str, "color");
		Double hexToHue = ColorUtilKt.hexToHue(str);
		return ColorUtilKt.hslToHex(((hexToHue != null ? hexToHue.doubleValue() : 260.0d) + 40.0d) % 360.0d, 0.9d, RangesKt.coerceIn(lightness(str), 0.12d, 0.92d));
	}

	public static ProfileBackground toProfileBackground(String str) {
		String lowerCase;
		// Only strings matching HEX_COLOR_PATTERN are kept, lowercased with Locale.ROOT so the
		// result does not depend on the device locale. Anything else falls back to "#a259ff".
		if (ColorUtilKt.HEX_COLOR_PATTERN.matches(str)) {
			lowerCase = str.toLowerCase(Locale.ROOT);
			l4.h_2.d(lowerCase, "toLowerCase(...)");
		} else {
			lowerCase = "#a259ff";
		}
		return new ProfileBackground(lowerCase);
	}

	/**
	 * HSL lightness is the mean of the largest and smallest channel scaled to 0..1. For "#a259ff"
	 * that is (1.0 + 89/255) / 2 ≈ 0.675.
	 */
	public static double lightness(String str) {
		l4.h_2.e(str, "hex");
		int[] parseHexColor = parseHexColor(str);
		ArrayList arrayList = new ArrayList(3);
		for (int index = 0; index < 3; index++) {
			arrayList.add(Double.valueOf(((double) parseHexColor[index]) / 255.0d));
		}
		Iterator it = arrayList.iterator();
		if (it.hasNext()) {
			double doubleValue = ((Number) it.next()).doubleValue();
			while (it.hasNext()) {
				doubleValue = Math.max(doubleValue, ((Number) it.next()).doubleValue());
			}
			Iterator minIterator = arrayList.iterator();
			if (minIterator.hasNext()) {
				double minValue = ((Number) minIterator.next()).doubleValue();
				while (minIterator.hasNext()) {
					minValue = Math.min(minValue, ((Number) minIterator.next()).doubleValue());
				}
				return (doubleValue + minValue) / 2.0d;
			}
			throw new NoSuchElementException();
		}
		throw new NoSuchElementException();
	}

	/**
	 * Converts sRGB to CIE Lab. Each channel is linearized (divided by 12.92 at or below 0.04045,
	 * otherwise the 2.4 power curve) and mixed into X, Y and Z with the sRGB matrix. X and Z are
	 * normalized by the D65 white point, and all three pass through labPivot. Returns {L, a, b}.
	 */
	public static double[] toLab(String str) {
		int[] parseHexColor = parseHexColor(str);
		ArrayList arrayList = new ArrayList(3);
		for (int index = 0; index < 3; index++) {
			double channel = ((double) parseHexColor[index]) / 255.0d;
			if (channel <= 0.04045d) {
				channel /= 12.92d;
			} else {
				channel = Math.pow((channel + 0.055d) / 1.055d, 2.4d);
			}
			arrayList.add(Double.valueOf(channel));
		}
		double doubleValue = ((Number) arrayList.get(0)).doubleValue();
		double doubleValue2 = ((Number) arrayList.get(1)).doubleValue();
		double doubleValue3 = ((Number) arrayList.get(2)).doubleValue();
		// This is Y, the relative luminance. It is reused for L and as the shared term in both a
		// and b.
		double luminance = (doubleValue3 * 0.0722d) + ((doubleValue2 * 0.7152d) + (doubleValue * 0.2126d));
		return new double[]{(labPivot(luminance) * 116.0d) - 16.0d, (labPivot(((doubleValue3 * 0.1805d) + ((0.3576d * doubleValue2) + (0.4124d * doubleValue))) / 0.95047d) - labPivot(luminance)) * 500.0d, (labPivot(luminance) - labPivot(((doubleValue3 * 0.9505d) + ((doubleValue2 * 0.1192d) + (doubleValue * 0.0193d))) / 1.08883d)) * 200.0d};
	}

	/**
	 * The Lab f function: cube root above (6/29)^3 ≈ 0.008856, otherwise the linear segment
	 * (903.3·t + 16)/116, which meets the cube root at the threshold.
	 */
	public static final double labPivot(double value) {
		return value > 0.008856451679035631d ? Math.cbrt(value) : ((value * 903.2962962962963d) + ((double) 16)) / 116.0d;
	}

	/**
	 * Blends per channel: fraction 0 keeps str's channels and 1 gives other's, with values outside
	 * 0..1 clamped. joinToString over indices 0..2 uses empty separator, prefix and postfix, so
	 * the three hex pieces are simply concatenated. Example: "#000000" and "#ffffff" at 0.5 gives
	 * round(127.5) = 128 per channel, which is "80", so the result is "#808080".
	 */
	public static String mixColors(String str, String other, double fraction) {
		l4.h_2.e(str, "a");
		l4.h_2.e(other, "b");
		return PathConcat.concat("#", CollectionsKt.joinToString(new IntRange(0, 2), "", "", "", -1, "...", new HexChannelMapper(parseHexColor(str), parseHexColor(other), RangesKt.coerceIn(fraction, 0.0d, 1.0d))));
	}

	public static Map toFieldMap(ProfileBackground profileBackground) {
		l4.h_2.e(profileBackground, "bg");
		Pair colorPair = new Pair("color", profileBackground.color);
		Pair color2Pair = new Pair("color2", profileBackground.color2);
		String str = "flat";
		// A background without a second color is always sent with gradient "flat", whatever
		// gradient it stores.
		if (profileBackground.color2 != null) {
			str = profileBackground.gradient;
		}
		Pair gradientPair = new Pair("gradient", str);
		BackgroundSticker backgroundSticker = profileBackground.sticker;
		// The sticker is reduced to its id, or null when there is no sticker.
		Pair stickerIdPair = new Pair("stickerId", backgroundSticker != null ? Long.valueOf(backgroundSticker.id) : null);
		Pair countPair = new Pair("stickerCount", profileBackground.stickerCount);
		Pair rotationPair = new Pair("stickerRotation", profileBackground.stickerRotation);
		Pair seedPair = new Pair("stickerSeed", profileBackground.stickerSeed);
		Pair sizePair = new Pair("stickerSize", profileBackground.stickerSize);
		Pair opacityPair = new Pair("stickerOpacity", profileBackground.stickerOpacity);
		String motion = profileBackground.motion;
		return MapsKt.mapOf(colorPair, color2Pair, gradientPair, stickerIdPair, countPair, rotationPair, seedPair, sizePair, opacityPair, new Pair("motion", motion));
	}
}
