/*
 * One listener class serves all three buttons of a conversation row. action selects which adapter
 * callback receives the captured conversation: 0 goes to open, 1 to secondary, and any other value
 * to tertiary. A listener for each action is created on every bind.
 */
package screens;

public final class ConversationClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ConversationAdapter adapter;
    public final app.velvilin.lite.api.Conversation conversation;

    public ConversationClickListener(ConversationAdapter conversationAdapter, app.velvilin.lite.api.Conversation conversation, int i) {
        this.action = i;
        this.adapter = conversationAdapter;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                app.velvilin.lite.api.Conversation conversation = this.conversation;
                this.adapter.onOpenCallback.invoke(conversation);
                break;
            case 1:
                app.velvilin.lite.api.Conversation conversation2 = this.conversation;
                this.adapter.onSecondaryCallback.invoke(conversation2);
                break;
            // default covers action 2 and any other value.
            default:
                app.velvilin.lite.api.Conversation conversation3 = this.conversation;
                this.adapter.onTertiaryCallback.invoke(conversation3);
                break;
        }
    }
}
