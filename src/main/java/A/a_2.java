package A;

import androidx.core.graphics.ColorUtils;

/** R8's name for androidx.core.graphics.ColorUtils. */
public final class a_2 {
    public static int f(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static double c(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
