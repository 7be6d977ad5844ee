package app.theme;

import android.content.Context;

/** Theme colour helper used in this package; see theme.ThemeColors. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveColor(Context context, int attr) {
        return theme.ThemeColors.resolveColor(context, attr);
    }
}
