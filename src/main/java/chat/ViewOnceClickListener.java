/*
 * Click listener that closes its ViewOnceActivity with finish on any click; both values of kind
 * take this same path.
 */
package chat;

import android.view.View;

import app.velvilin.lite.ui.thread.ViewOnceActivity;

public final class ViewOnceClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewOnceActivity activity;

    public ViewOnceClickListener(ViewOnceActivity viewOnceActivity, int kind) {
        this.kind = kind;
        this.activity = viewOnceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                ViewOnceCompanion companion = ViewOnceActivity.Companion;
                this.activity.finish();
                return;
            default:
                ViewOnceCompanion companion1 = ViewOnceActivity.Companion;
                this.activity.finish();
                return;
        }
    }
}
