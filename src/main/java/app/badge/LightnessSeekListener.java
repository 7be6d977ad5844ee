/*
 * Turns user moves of the lightness bar into a new color. The bar position becomes an HSL
 * lightness, the current color's hue is kept, and the result goes to the activity's applyHex.
 */
package app.badge;

import background.ActivityCompanion;
import android.widget.SeekBar;

import common.ColorUtilKt;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

public final class LightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ProfileBackgroundActivity activity;

    public LightnessSeekListener(ProfileBackgroundActivity profileBackgroundActivity) {
        this.activity = profileBackgroundActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "sb");
        // Only user drags count. Progress set in code, as DraftRenderer does when it redraws, does
        // not apply a color again.
        if (fromUser) {
            List list = BackgroundColors.gradientStyles;
            ActivityCompanion companion = ProfileBackgroundActivity.Companion;
            ProfileBackgroundActivity profileBackgroundActivity = this.activity;
            String hex = profileBackgroundActivity.currentHex();
            // Maps progress 0..100 to lightness 0.12..0.92
            double d = 0.12d + ((RangesKt.coerceIn(progress, 0, 100) / 100.0d) * 0.8d);
            Intrinsics.checkNotNullParameter(hex, "hex");
            Regex pattern = ColorUtilKt.HEX_COLOR_PATTERN;
            Double hue = ColorUtilKt.hexToHue(hex);
            // When there is a hue, saturation is fixed at 0.9. When hexToHue returns null, the
            // color becomes a gray with saturation 0. For example, progress 25 gives lightness
            // 0.12 + 0.25 * 0.8 = 0.32.
            profileBackgroundActivity.applyHex(hue == null ? ColorUtilKt.hslToHex(0.0d, 0.0d, d) : ColorUtilKt.hslToHex(hue.doubleValue(), 0.9d, d));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "sb");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "sb");
    }
}
