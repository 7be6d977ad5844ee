/*
 * Forwards a click to a callback along with a string fixed at construction, so one listener class
 * can serve many buttons that each stand for a value.
 */
package app.badge;

import background.ActivityCompanion;
import android.view.View;

import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import kotlin.jvm.functions.Function1;

public final class ValueClickListener implements View.OnClickListener {
    public final int kind;

    public ValueClickListener(Function1 target, String value, int i) {
        this.kind = i;
        this.target = target;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every kind makes the same call, passing the stored value to target; the clicked view is
        // not used.
        switch (this.kind) {
            case 0:
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                this.target.invoke(this.value);
                return;
            case 1:
                this.target.invoke(this.value);
                return;
            default:
                this.target.invoke(this.value);
                return;
        }
    }

    public final Function1 target;
    public final String value;
}
