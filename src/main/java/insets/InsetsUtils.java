package insets;

import android.view.View;

import common.BaseActivity;

/** Edge-to-edge layout for the screens outside the main flow (login, forced update). */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    /** Pads view by the system bars and keyboard, as BaseActivity does for its screens. */
    public static void applyEdgeToEdge(View view) {
        BaseActivity.applyInsets(view);
    }
}
