/*
 * Click listener for a conversation action in the thread screen, chosen by the stored code. Code 0
 * runs a ConversationTask through the activity's runAction. Any other code asks the activity to
 * confirm leaving the conversation.
 */
package chat;

import android.view.View;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.thread.ThreadActivity;

public final class ThreadActionClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch, and every other value takes the leave path.
     */
    public final int action;
    public final ThreadActivity activity;
    public final Conversation conversation;

    public ThreadActionClickListener(ThreadActivity threadActivity, Conversation conversation, int i) {
        this.action = i;
        this.activity = threadActivity;
        this.conversation = conversation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Conversation conversation = this.conversation;
        ThreadActivity threadActivity = this.activity;
        switch (i) {
            case 0: {
                ThreadActivity.Companion threadActivityCompanion = ThreadActivity.Companion;
                threadActivity.runAction(new ConversationTask(conversation, threadActivity, null, 0));
                return;
            }
            default: {
                ThreadActivity.Companion threadActivityCompanion2 = ThreadActivity.Companion;
                threadActivity.confirmLeave(conversation);
                return;
            }
        }
    }
}
