/*
 * Handles choices for the chat_goto preference. Kind 0 takes a pick from a fixed list: the
 * ellipsis option opens EmojiPicker, and any other pick is stored at once. Kind 1 is the callback
 * handed to EmojiPicker: it stores a non-null result and rebuilds the settings rows so the new
 * value shows.
 */
package W0;

import app.account.MessageOwner;

import chat.EmojiPicker;

import app.velvilin.lite.ui.settings.ChatSettingsActivity;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ChatGotoPicker implements Function1 {

    public final MessageOwner prefs;
    public final ChatSettingsActivity activity;
    public final int kind;

    /**
     * This argument order, prefs first, builds kind 1, the emoji picker's result handler.
     */
    public ChatGotoPicker(MessageOwner messageOwner, ChatSettingsActivity chatSettingsActivity) {
        this.kind = 1;
        this.prefs = messageOwner;
        this.activity = chatSettingsActivity;
    }

    @Override // k4.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ChatSettingsActivity activity = this.activity;
        MessageOwner messageOwner = this.prefs;
        String str = (String) obj;
        switch (i) {
            case 0:
                int i2 = ChatSettingsActivity.defaultCount;
                Intrinsics.checkNotNullParameter(str, "pick");
                // The picker opens on the currently selected emoji and reports to a new kind-1
                // instance that shares the same prefs and activity.
                if (str.equals("…")) {
                    List list = EmojiPicker.emojis;
                    EmojiPicker.show(activity, messageOwner.getSelectedEmoji(), new ChatGotoPicker(messageOwner, activity));
                } else {
                    messageOwner.preferences.edit().putString("chat_goto", str).apply();
                }
                return unit;
            default:
                int i3 = ChatSettingsActivity.defaultCount;
                // A null result writes nothing, but the rows are still rebuilt.
                if (str != null) {
                    messageOwner.preferences.edit().putString("chat_goto", str).apply();
                }
                activity.refreshRows();
                return unit;
        }
    }

    /**
     * This argument order, activity first, builds kind 0, the list-choice handler.
     */
    public ChatGotoPicker(ChatSettingsActivity chatSettingsActivity, MessageOwner messageOwner) {
        this.kind = 0;
        this.activity = chatSettingsActivity;
        this.prefs = messageOwner;
    }
}
