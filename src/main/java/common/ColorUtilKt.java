/*
 * Converts between hex colour strings of the form #rrggbb and hues in degrees, and normalises
 * loose hex input. hexToHue parses the three channel bytes and derives the hue. hueToHex goes back
 * through hslToHex, which builds each channel with hslChannel and formats it with hexByte. PALETTE
 * is a fixed list of twelve colours in the same #rrggbb form.
 */
package common;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;

public final class ColorUtilKt {
    /**
     * Requires the leading # and exactly six hex digits in either case, so shorthand such as #fff
     * or an eight-digit form is rejected.
     */
    public static final Regex HEX_COLOR_PATTERN = new Regex("^#[0-9a-fA-F]{6}$");
    public static final List PALETTE = CollectionsKt.listOf(new String[]{"#ff2e97", "#ff3b30", "#ff8a00", "#ffd400", "#c6ff00", "#34d399", "#22d3ee", "#3b82f6", "#8b5cf6", "#e879f9", "#ffffff", "#111111"});

    public static final Double hexToHue(String hex) {
        l4.h_2.e(hex, "hex");
        if (!HEX_COLOR_PATTERN.matches(hex)) {
            return null;
        }
        String redHex = hex.substring(1, 3);
        l4.h_2.d(redHex, "substring(...)");
        CharsKt.checkRadix(16);
        // Each channel is scaled to 0..1; for example, ff gives 1.0 and 80 gives 128/255, about
        // 0.502.
        double red = Integer.parseInt(redHex, 16) / 255.0d;
        String greenHex = hex.substring(3, 5);
        l4.h_2.d(greenHex, "substring(...)");
        CharsKt.checkRadix(16);
        double green = Integer.parseInt(greenHex, 16) / 255.0d;
        String blueHex = hex.substring(5, 7);
        l4.h_2.d(blueHex, "substring(...)");
        CharsKt.checkRadix(16);
        double blue = Integer.parseInt(blueHex, 16) / 255.0d;
        double max = Math.max(red, Math.max(green, blue));
        // delta is the spread between the largest and smallest channel. A spread of 20 bytes or
        // less (20/255 is about 0.078) falls under the grey cut-off below, so #808080 and #7f8a80
        // both return null.
        double delta = max - Math.min(red, Math.min(green, blue));
        // Nearly grey colours have no meaningful hue
        if (delta < 0.08d) {
            return null;
        }
        double sectorDegrees = 60;
        double fullCircle = 360;
        // Ties go to red first, then green. Adding 360 before the final modulo corrects the
        // negative remainder Java's % keeps. For #ff00ff, red is max and (0 - 1)/1 % 6 = -1, so
        // -60 + 360 gives 300. #ff0000 gives 0 and #00ff00 gives 120.
        return Double.valueOf(((max == red ? ((green - blue) / delta) % 6 : max == green ? ((blue - red) / delta) + 2.0d : ((red - green) / delta) + 4.0d) * sectorDegrees + fullCircle) % fullCircle);
    }

    public static String hueToHex(double hue) {
        // Saturation is fixed at 0.9 and lightness at 0.55. Hue 0, for example, yields channel
        // bytes 244, 37 and 37 (f4, 25, 25).
        return hslToHex(hue, 0.9d, 0.55d);
    }

    public static String hslToHex(double hue, double sat, double light) {
        double fullCircle = 360;
        // Wraps any hue, negatives included, into [0, 360): -30 becomes 330 and 720 becomes 0.
        double normalizedHue = (hue % fullCircle + fullCircle) % fullCircle;
        // With hueToHex's values this is 0.9 * min(0.55, 0.45) = 0.405.
        double chroma = Math.min(light, 1 - light) * sat;
        return "#" + hexByte(hslChannel(light, chroma, normalizedHue, 0)) + hexByte(hslChannel(light, chroma, normalizedHue, 8)) + hexByte(hslChannel(light, chroma, normalizedHue, 4));
    }

    // Computes one RGB channel of an HSL colour; offset 0, 8 and 4 give red, green and blue
    public static final double hslChannel(double light, double chroma, double hue, int offset) {
        // For hue 0 with hueToHex's values, red has sector 0: the clamp gives -1, so the channel
        // is 0.55 + 0.405 = 0.955. Green (sector 8) and blue (sector 4) both clamp to 1, giving
        // 0.55 - 0.405 = 0.145.
        double sector = (hue / 30 + offset) % 12;
        return light - Math.max(-1.0d, Math.min(sector - 3, Math.min(9 - sector, 1.0d))) * chroma;
    }

    public static final String hexByte(double value) {
        // 0.955 * 255 = 243.525 rounds to 244, which toString writes in base 16 as lowercase f4.
        int rounded = (int) Math.round(value * 255);
        CharsKt.checkRadix(16);
        String num = Integer.toString(rounded, 16);
        l4.h_2.d(num, "toString(...)");
        return t4.o_2.e1(num, 2);
    }

    public static String normalizeHex(String raw) {
        l4.h_2.e(raw, "raw");
        // Lower-casing uses Locale.ROOT so the result does not depend on the device language.
        String lowerCase = t4.o_2.f1(t4.o_2.n1(raw).toString(), "#").toLowerCase(Locale.ROOT);
        l4.h_2.d(lowerCase, "toLowerCase(...)");
        Pattern compile = Pattern.compile("^[0-9a-f]{6}$");
        l4.h_2.d(compile, "compile(...)");
        // Only exactly six hex digits pass, and a match comes back with a single leading #.
        // Anything else returns null.
        if (compile.matcher(lowerCase).matches()) {
            return "#".concat(lowerCase);
        }
        return null;
    }
}
