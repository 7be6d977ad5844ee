/*
 * Styles a round color swatch and its label. Given a hex string or null and a selected flag, it
 * sets the fill, an outline whose width and color mark the selection, and the label's text color.
 */
package app.badge;

import background.ActivityCompanion;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwatchStyler implements Function2 {
    public SwatchStyler(View view, TextView label, ProfileBackgroundActivity activity) {
        this.view = view;
        this.label = label;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int fillColor;
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ActivityCompanion companion = ProfileBackgroundActivity.Companion;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 1 is GradientDrawable.OVAL
        gradientDrawable.setShape(1);
        ProfileBackgroundActivity profileBackgroundActivity = this.activity;
        if (str != null) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so callers
            // must pass a valid color string or null.
            fillColor = Color.parseColor(str);
        } else {
            // A null color, such as an unset second color, is drawn in the theme's opaque color
            // rather than left empty.
            fillColor = ThemeColors.resolveColor(profileBackgroundActivity, R.attr.themeColorWithoutTransparency);
        }
        gradientDrawable.setColor(fillColor);
        int i;
        if (booleanValue) {
            i = profileBackgroundActivity.dp(3);
        } else {
            // Unselected swatches get a hairline of about one dp in pixels: the density is
            // truncated, then raised to at least 1. Density 2.75 gives 2, and 0.75 gives 0, which
            // is raised to 1.
            int width = (int) profileBackgroundActivity.getDensity();
            i = 1;
            if (width >= 1) {
                i = width;
            }
        }
        gradientDrawable.setStroke(i, ThemeColors.resolveColor(profileBackgroundActivity, booleanValue ? R.attr.themeColorText : R.attr.themeColorGray));
        this.view.setBackground(gradientDrawable);
        this.label.setTextColor(ThemeColors.resolveColor(profileBackgroundActivity, booleanValue ? R.attr.themeColorText : R.attr.themeColorHeaderText));
        return Unit.INSTANCE;
    }

    public final View view;
    public final TextView label;
    public final ProfileBackgroundActivity activity;
}
