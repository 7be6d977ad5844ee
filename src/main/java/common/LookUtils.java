/*
 * Sanitizes text-style values and does color math on ARGB ints: normalizeLook keeps only
 * well-formed hex colors, known shapes and bounded alphas, and the luminance helpers give sRGB
 * contrast ratios.
 */
package common;

import app.velvilin.lite.api.Look;
import helpers.MessageUi;
import app.config.MathUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import kotlin.text.Regex;

public abstract class LookUtils {
    /**
     * Returned for a null look, so callers always get a non-null Look, in that case with every
     * field null.
     */
    public static final Look EMPTY_LOOK = new Look(null, null, null, null, null);
    public static final Regex HEX_PATTERN = new Regex("^#[0-9a-fA-F]{6}$");

    public static final Look normalizeLook(Look look) {
        if (look == null) {
            return EMPTY_LOOK;
        }
        Regex regex = HEX_PATTERN;
        String color = look.color;
        if (color != null) {
            // Anything other than "#" followed by six hex digits becomes null; accepted colors are
            // lowercased with Locale.ROOT, so "#3B9EFF" becomes "#3b9eff".
            if (!regex.matches(color)) {
                color = null;
            }
            if (color != null) {
                color = color.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(color, "toLowerCase(...)");
            }
        } else {
            color = null;
        }
        String bg = look.bg;
        if (bg != null) {
            if (!regex.matches(bg)) {
                bg = null;
            }
            if (bg != null) {
                bg = bg.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(bg, "toLowerCase(...)");
            }
        } else {
            bg = null;
        }
        Number alpha = look.alpha;
        Integer clampedAlpha = null;
        if (alpha != null) {
            int intValue = alpha.intValue();
            // Full opacity is stored as no value; anything lower is kept at least 20
            if (intValue < 100) {
                // Example: 10 gives 20, 55 stays 55, and 100 or more gives null.
                clampedAlpha = Integer.valueOf(Math.max(20, intValue));
            }
        }
        Integer bgAlpha = look.bgAlpha;
        // Unlike alpha, bgAlpha gets no floor of 20; it only goes through clamp with bounds 0 and
        // 100.
        return new Look(color, bg, clampedAlpha, bgAlpha != null ? Integer.valueOf(MathUtil.clamp(bgAlpha.intValue(), 0, 100)) : null, validateShape(look.shape));
    }

    public static final double contrastRatio(int first, int second) {
        double relativeLuminance = relativeLuminance(first);
        double relativeLuminance2 = relativeLuminance(second);
        // Black against white gives (1 + 0.05) / (0 + 0.05) = 21, identical colors give 1, and
        // argument order does not matter.
        return (Math.max(relativeLuminance, relativeLuminance2) + 0.05d) / (Math.min(relativeLuminance, relativeLuminance2) + 0.05d);
    }

    public static final int applyOpacity(int color, Integer opacity) {
        if (opacity == null) {
            return color;
        }
        // Only the alpha byte is replaced: opacity 50 gives 50 * 255 / 100 = 127.5, rounded to
        // 128, so 0x123456 becomes 0x80123456.
        return (color & 16777215) | (Math.round((MathUtil.clamp(opacity.intValue(), 0, 100) * 255.0f) / 100.0f) << 24);
    }

    public static final double relativeLuminance(int c) {
        return (linearizeChannel((c >> 16) & 255) * 0.2126d) + (linearizeChannel((c >> 8) & 255) * 0.7152d) + (linearizeChannel(c & 255) * 0.0722d);
    }

    public static final double linearizeChannel(int c) {
        double d = c / 255.0d;
        return d <= 0.03928d ? d / 12.92d : Math.pow((0.055d + d) / 1.055d, 2.4d);
    }

    public static final int parseHexColor(String hex) {
        Intrinsics.checkNotNullParameter(hex, "hex");
        // Only the first character is dropped, and it is not checked, so "#3b9eff" gives
        // 0xFF3B9EFF with alpha forced opaque; an empty string makes substring throw.
        String substring = hex.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        MessageUi.checkRadix(16);
        return Integer.parseInt(substring, 16) | -16777216;
    }

    public static final String validateShape(String shape) {
        if (shape == null || (!shape.equals("square") && !shape.equals("marker"))) {
            return null;
        }
        return shape;
    }
}
