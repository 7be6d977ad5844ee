package actions;

import app.badge.BackgroundColors;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import common.ColorUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The background editor's hue slider callback (kind 1): every drag step and the release recolour
 * the active colour with the picked hue, keeping its lightness within the editor's 0.12..0.92 range
 * at the editor's fixed saturation of 0.9.
 */
public final class HueHandler implements Function2 {
    public final int kind;
    public final ProfileBackgroundActivity activity;

    public HueHandler(int kind, ProfileBackgroundActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object hue, Object released) {
        double light = Math.max(0.12d, Math.min(0.92d, BackgroundColors.lightness(activity.currentHex())));
        activity.applyHex(ColorUtilKt.hslToHex(((Double) hue).doubleValue(), 0.9d, light));
        return Unit.INSTANCE;
    }
}
