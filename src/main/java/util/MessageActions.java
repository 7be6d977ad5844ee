package util;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Actions on a chat's selected messages. */
public final class MessageActions {
    private MessageActions() {
    }

    /**
     * Forwards the messages: the user picks a conversation, the messages are sent there, and
     * onResult gets that conversation.
     */
    public static void forwardMessages(AppCompatActivity activity, List<Long> messageIds, Function1 onResult) {
        UiUtils.showConversationPicker(activity, messageIds, onResult);
    }
}
