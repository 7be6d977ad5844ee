/*
 * Method a makes drawables of two platform classes, on certain API levels, re-apply their current
 * state. Method c leaves tint-mode parsing to DrawableUtils, falling back to defaultMode.
 */
package app.ui2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.DrawableUtils;

/** R8's name for androidx.appcompat.widget.DrawableUtils; fixDrawable is package-private there, so its body is repeated. */
public final class n0_2 {
    public static void a(Drawable drawable) {
        String name = drawable.getClass().getName();
        int sdk = Build.VERSION.SDK_INT;
        if ((sdk == 21 && "android.graphics.drawable.VectorDrawable".equals(name))
                || (sdk >= 29 && sdk < 31 && "android.graphics.drawable.ColorStateListDrawable".equals(name))) {
            int[] state = drawable.getState();
            // Setting a different state first makes the second setState a real change. A null or
            // empty state is swapped for state_checked, any other for the empty set, and then the
            // saved state is restored.
            drawable.setState(state == null || state.length == 0 ? new int[]{android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }

    public static PorterDuff.Mode c(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
