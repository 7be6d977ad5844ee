/*
 * Click handler for one message row. It routes the click to one of three callbacks on its
 * ThreadAdapter, chosen by the action code fixed at construction.
 */
package chat;

import android.view.View;

import app.velvilin.lite.api.Message;
import kotlin.jvm.internal.Intrinsics;

public final class MessageClickListener implements View.OnClickListener {
    public final int action;
    public final ThreadAdapter owner;
    public final Message message;

    public MessageClickListener(ThreadAdapter owner, Message message, int action) {
        this.action = action;
        this.owner = owner;
        this.message = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 runs the avatar callback and code 1 the message callback. Code 2 and any other
        // value run the menu callback.
        switch (this.action) {
            case 0:
                this.owner.getOnAvatarClick().invoke(this.message);
                return;
            case 1:
                this.owner.getOnMessageClick().invoke(this.message);
                return;
            case 2:
                // On the menu paths a null view throws before the callback runs.
                Intrinsics.checkNotNull(view);
                this.owner.getOnMenuAction().invoke(this.message);
                return;
            default:
                Intrinsics.checkNotNull(view);
                this.owner.getOnMenuAction().invoke(this.message);
                return;
        }
    }
}
