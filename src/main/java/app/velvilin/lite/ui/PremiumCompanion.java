package app.velvilin.lite.ui;

import android.content.Context;
import android.content.Intent;

/** Companion of PremiumActivity (PremiumActivity.Companion): builds the intent that opens the premium offer. */
public final class PremiumCompanion {

    /**
     * feature names what the user tried to use (as in a premium_required error) and level the tier it needs; either
     * may be null, e.g. when the screen is opened from settings.
     */
    public static Intent newIntent(Context context, String feature, Integer level) {
        Intent intent = new Intent(context, PremiumActivity.class);
        if (feature != null) {
            intent.putExtra("feature", feature);
        }
        if (level != null) {
            intent.putExtra("level", level.intValue());
        }
        return intent;
    }
}
