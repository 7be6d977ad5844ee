/*
 * Deferred task for opening a message's menu. It stores a tap token and, when it runs, calls the
 * adapter's onMenuAction callback with its message only if the host holder's lastTapAt still
 * equals that token. A newer tap therefore turns every earlier posted run into a no-op.
 */
package chat;

import android.view.View;

import app.velvilin.lite.api.Message;

public final class DelayedMessageBinder implements Runnable {
    public final MessageViewHolder host;
    public final ThreadAdapter holder;
    public final Message message;
    public final View view;
    public final long token;

    public DelayedMessageBinder(MessageViewHolder host, long token, ThreadAdapter holder, Message message, View view) {
        this.host = host;
        this.token = token;
        this.holder = holder;
        this.message = message;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only fire while the holder is still bound to the same item.
        if (this.host.lastTapAt == this.token) {
            kotlin.jvm.functions.Function1 handler = this.holder.getOnMenuAction();
            View view = this.view;
            l4.h_2.b(view);
            handler.invoke(this.message);
        }
    }
}
