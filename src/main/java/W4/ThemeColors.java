package W4;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.app.AppCompatActivity;

import app.velvilin.lite.ui.main.MainActivity;
import common.TabClickListener;

/** Theme colour helpers used by these screens (see theme.ThemeColors), and the chats-title navigation. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveColor(Context context, int attr) {
        return theme.ThemeColors.resolveColor(context, attr);
    }

    public static int B(Context context, int attr) {
        return theme.ThemeColors.resolveColor(context, attr);
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        return theme.ThemeColors.resolveColorStateList(context, attr);
    }

    /** The chats title leads to the own profile tab of the main screen, selected as a tap on the tab bar selects it. */
    public static void openNavigation(AppCompatActivity activity) {
        if (activity instanceof MainActivity) {
            new TabClickListener(MainActivity.TABS.indexOf("profile"), ((MainActivity) activity).binding.value).onClick(null);
        }
    }
}
