/*
 * Forwards a picked privacy value to PrivacyActivity.applySetting, together with the activity, the
 * row's text view and a setting key chosen by kind. Kinds 0, 1 and 3 and the default branch expect
 * an Integer; kind 2 expects a Boolean.
 */
package W0;

import android.widget.TextView;

import app.velvilin.lite.ui.settings.PrivacyActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PrivacySettingSetter implements Function1 {

    public final PrivacyActivity activity;
    public final TextView view;
    public final int kind;

    public PrivacySettingSetter(PrivacyActivity privacyActivity, TextView textView, int i) {
        this.kind = i;
        this.activity = privacyActivity;
        this.view = textView;
    }

    @Override // k4.Function1
    public final Object invoke(Object obj) {
        // Keys by kind: 0 lastSeenPrivacy, 1 discoveryPrivacy, 2 airlock, 3 tagPrivacy, and any
        // other kind invitePrivacy.
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                // Unboxing makes a null value throw here, so applySetting never receives null; a
                // value of the wrong type fails on the cast just above.
                num.intValue();
                PrivacyActivity.applySetting(this.activity, this.view, "lastSeenPrivacy", num);
                return Unit.INSTANCE;
            case 1:
                Integer num2 = (Integer) obj;
                num2.intValue();
                PrivacyActivity.applySetting(this.activity, this.view, "discoveryPrivacy", num2);
                return Unit.INSTANCE;
            case 2:
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                PrivacyActivity.applySetting(this.activity, this.view, "airlock", bool);
                return Unit.INSTANCE;
            case 3:
                Integer num3 = (Integer) obj;
                num3.intValue();
                PrivacyActivity.applySetting(this.activity, this.view, "tagPrivacy", num3);
                return Unit.INSTANCE;
            default:
                Integer num4 = (Integer) obj;
                num4.intValue();
                PrivacyActivity.applySetting(this.activity, this.view, "invitePrivacy", num4);
                return Unit.INSTANCE;
        }
    }
}
