/*
 * Runnable that rewrites an existing toast's text with a percentage read from a string resource.
 * The stored fraction is multiplied by 100 and truncated toward zero, so 0.456 shows as 45, and it
 * fills the "percent" placeholder.
 */
package chat;

import android.widget.Toast;

import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.Pair;

import views.ViewUtils;

public final class PercentToastUpdater implements Runnable {

    public final Toast toast;

    public final ThreadActivity activity;

    public final float progress;

    public PercentToastUpdater(Toast toast, ThreadActivity threadActivity, float f) {
        this.toast = toast;
        this.activity = threadActivity;
        this.progress = f;
    }

    @Override
    public final void run() {
        this.toast.setText(ViewUtils.getString(this.activity, 2131756696, new Pair[]{new Pair("percent", Integer.valueOf((int) (this.progress * 100)))}));
    }
}
