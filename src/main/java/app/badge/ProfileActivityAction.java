/*
 * One callable type that serves several actions on the profile background activity, chosen by the
 * kind given at construction.
 */
package app.badge;

import background.ActivityCompanion;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActivityAction implements Function0 {
    public final int kind;
    public final ProfileBackgroundActivity activity;

    public ProfileActivityAction(ProfileBackgroundActivity profileBackgroundActivity, int i) {
        this.kind = i;
        this.activity = profileBackgroundActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ProfileBackgroundActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                // Kind 0 selects 2; the select actions return Unit.
                activity.select(2);
                return unit;
            case 1:
                ActivityCompanion companion2 = ProfileBackgroundActivity.Companion;
                // Kind 1 is the only kind that returns a value: the display density as a Float,
                // which callers must cast from the Object result.
                return Float.valueOf(activity.getResources().getDisplayMetrics().density);
            // Every kind other than 0 and 1 lands here and selects 1.
            default:
                ActivityCompanion companion3 = ProfileBackgroundActivity.Companion;
                activity.select(1);
                return unit;
        }
    }
}
