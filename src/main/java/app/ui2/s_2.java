/*
 * Applies a TintInfo to a drawable as a colour filter resolved for the given state set. When the
 * TintInfo has neither a tint list nor a tint mode, the filter is cleared.
 */
package app.ui2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.TintInfo;

/** R8's name for androidx.appcompat.widget.ResourceManagerInternal; tintDrawable is package-private there, so its body is repeated. */
public final class s_2 {
    public static void e(Drawable drawable, TintInfo tint, int[] state) {
        int[] drawableState = drawable.getState();
        // Tinting goes ahead only when mutate returns this same drawable; otherwise nothing is
        // changed.
        if (drawable.mutate() != drawable) {
            return;
        }
        // A stateful LayerDrawable gets an empty state and then its saved one, forcing its layers
        // to re-apply that state.
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(drawableState);
        }
        if (tint.mHasTintList || tint.mHasTintMode) {
            // Without a tint mode the mode defaults to SRC_IN. The filter colour is the tint
            // list's colour for state, or 0 when nothing matches, and without a tint list the
            // filter is set to null.
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(tint.mHasTintList && tint.mTintList != null && mode != null
                    ? ResourceManagerInternal.getPorterDuffColorFilter(tint.mTintList.getColorForState(state, 0), mode) : null);
        } else {
            drawable.clearColorFilter();
        }
        if (Build.VERSION.SDK_INT <= 23) {
            drawable.invalidateSelf();
        }
    }
}
