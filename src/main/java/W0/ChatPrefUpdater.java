/*
 * Writes a chat appearance choice and then redraws the preview in the captured layout. Kind 0
 * takes a String and saves it as chat_shape. Any other kind takes a Boolean and saves it as
 * chat_emoji_xl. Both then call ChatSettingsActivity.fillPreview with the same layout, activity
 * and prefs.
 */
package W0;

import app.account.MessageOwner;

import android.widget.LinearLayout;

import app.velvilin.lite.ui.settings.ChatSettingsActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ChatPrefUpdater implements Function1 {

    public final MessageOwner prefs;
    public final LinearLayout layout;
    public final ChatSettingsActivity activity;
    public final int kind;

    public ChatPrefUpdater(MessageOwner messageOwner, LinearLayout linearLayout, ChatSettingsActivity chatSettingsActivity, int i) {
        this.kind = i;
        this.prefs = messageOwner;
        this.layout = linearLayout;
        this.activity = chatSettingsActivity;
    }

    @Override // k4.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ChatSettingsActivity activity = this.activity;
        LinearLayout linearLayout = this.layout;
        MessageOwner messageOwner = this.prefs;
        switch (i) {
            case 0:
                String it = (String) obj;
                int i2 = ChatSettingsActivity.defaultCount;
                // A null shape fails here with an exception naming the argument, before any write.
                Intrinsics.checkNotNullParameter(it, "it");
                messageOwner.getClass();
                messageOwner.preferences.edit().putString("chat_shape", it).apply();
                // This runs after the write, so fillPreview, which gets the same prefs, can read
                // the new shape.
                ChatSettingsActivity.fillPreview(linearLayout, activity, messageOwner);
                return unit;
            default:
                // A null or non-Boolean argument fails on this cast.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i3 = ChatSettingsActivity.defaultCount;
                messageOwner.preferences.edit().putBoolean("chat_emoji_xl", booleanValue).apply();
                ChatSettingsActivity.fillPreview(linearLayout, activity, messageOwner);
                return unit;
        }
    }
}
