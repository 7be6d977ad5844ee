/*
 * A Function1 whose action picks one of four RequestsActivity behaviours. Actions 0 and 1 expect a
 * Conversation: 0 opens its thread, and 1 passes a ConversationCoroutine for it to loadRequests.
 * Action 2 and any other value expect a GroupInvite: 2 passes an ActionContinuation built from the
 * invite and activity to loadRequests, and the others pass a CoroutineTasks. An argument of the
 * wrong type fails at the cast, and each branch returns the same unit value.
 */
package screens;

import kotlin.jvm.functions.Function1;

public final class InviteActionHandler implements Function1 {
    public final int action;
    public final app.velvilin.lite.ui.main.RequestsActivity activity;

    public InviteActionHandler(app.velvilin.lite.ui.main.RequestsActivity requestsActivity, int i) {
        this.action = i;
        this.activity = requestsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        kotlin.Unit unit = X3.v_2.a;
        app.velvilin.lite.ui.main.RequestsActivity requestsActivity = this.activity;
        int unused;
        switch (i) {
            case 0:
                app.velvilin.lite.api.Conversation conversation = (app.velvilin.lite.api.Conversation) obj;
                l4.h_2.e(conversation, "c");
                app.velvilin.lite.ui.thread.ThreadActivity.Companion threadIntents = app.velvilin.lite.ui.thread.ThreadActivity.Companion;
                int i2 = conversation.id;
                threadIntents.getClass();
                // The thread is chosen only by the conversation id, and the requests activity
                // serves as the intent's context.
                requestsActivity.startActivity(chat.ThreadIntents.newConversationIntent(requestsActivity, i2));
                return unit;
            case 1:
                app.velvilin.lite.api.Conversation conversation2 = (app.velvilin.lite.api.Conversation) obj;
                l4.h_2.e(conversation2, "c");
                requestsActivity.loadRequests(new ConversationCoroutine(conversation2, null, 2));
                return unit;
            case 2:
                app.velvilin.lite.api.GroupInvite groupInvite = (app.velvilin.lite.api.GroupInvite) obj;
                l4.h_2.e(groupInvite, "inv");
                requestsActivity.getClass();
                // Unlike the other loadRequests branches, this continuation also captures the
                // activity.
                requestsActivity.loadRequests(new app.sessions.ActionContinuation(groupInvite, requestsActivity, null, 5));
                return unit;
            default:
                app.velvilin.lite.api.GroupInvite groupInvite2 = (app.velvilin.lite.api.GroupInvite) obj;
                l4.h_2.e(groupInvite2, "inv");
                requestsActivity.loadRequests(new app.account.CoroutineTasks(groupInvite2, null, 1));
                return unit;
        }
    }
}
