/*
 * Long-click listener whose callback is a LinearLayout for kinds 0 and 1, which relay the press
 * through performLongClick and return its result. For every other kind the callback is a
 * ThreadActivity, where a long press sends the message and always reports the event as handled. A
 * callback of the wrong type for its kind fails at the cast.
 */
package chat;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.velvilin.lite.ui.thread.ThreadActivity;

public final class ThreadLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final KeyEvent.Callback callback;

    public ThreadLongClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind){
            case 0:
                return ((LinearLayout) this.callback).performLongClick();
            case 1:
                return ((LinearLayout) this.callback).performLongClick();
            default:
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                ((ThreadActivity) this.callback).sendMessage();
                return true;
        }
    }
}
