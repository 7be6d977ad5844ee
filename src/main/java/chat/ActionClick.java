package chat;

import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.jvm.functions.Function0;

/** An item of a message's menu; the kind is the MessageActionHandler2 action it runs. */
public final class ActionClick implements Function0 {
    public final MessageActionHandler2 action;

    public ActionClick(ThreadActivity activity, Message message, int kind) {
        this.action = new MessageActionHandler2(activity, message, kind);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
