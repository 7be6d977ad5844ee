package listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Kind 0: the forced-update screen can't be left back into the app; back closes the app. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finishAffinity();
    }
}
