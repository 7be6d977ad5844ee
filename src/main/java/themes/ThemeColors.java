package themes;

import android.content.Context;

import java.io.BufferedReader;
import java.util.ArrayList;

/** Theme colour and reader helpers used in this package; see theme.ThemeColors. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveThemeColor(Context context, int attr) {
        return theme.ThemeColors.resolveColor(context, attr);
    }

    public static ArrayList<String> readLines(BufferedReader reader) {
        return theme.ThemeColors.readLines(reader);
    }
}
