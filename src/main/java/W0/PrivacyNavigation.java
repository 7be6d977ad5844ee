/*
 * Opens one of two screens from the privacy settings. The captured PrivacyActivity serves both as
 * the Intent's context and as the activity that starts it.
 */
package W0;

import android.content.Intent;

import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.settings.MirrorActivity;
import app.velvilin.lite.ui.settings.PrivacyActivity;

import common.BaseActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PrivacyNavigation implements Function0 {

    public final PrivacyActivity activity;
    public final int kind;

    public PrivacyNavigation(PrivacyActivity privacyActivity, int i) {
        this.kind = i;
        this.activity = privacyActivity;
    }

    @Override // k4.Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // Held as BaseActivity because only Context and startActivity are needed.
        BaseActivity baseActivity = this.activity;
        // Kind 0 opens MirrorActivity and any other kind opens RequestsActivity; each call starts
        // a new activity and returns Unit.
        switch (i) {
            case 0:
                int i2 = PrivacyActivity.defaultCount;
                baseActivity.startActivity(new Intent(baseActivity, (Class<?>) MirrorActivity.class));
                return unit;
            default:
                int i3 = PrivacyActivity.defaultCount;
                baseActivity.startActivity(new Intent(baseActivity, (Class<?>) RequestsActivity.class));
                return unit;
        }
    }
}
