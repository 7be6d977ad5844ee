/*
 * Stores a toggled Boolean in the chat preferences under a key chosen by kind, and returns Unit so
 * it can serve as a switch callback.
 */
package W0;

import app.account.MessageOwner;

import app.velvilin.lite.ui.settings.ChatSettingsActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ChatBoolPrefSetter implements Function1 {

    public final MessageOwner prefs;
    public final int kind;

    public ChatBoolPrefSetter(MessageOwner messageOwner, int i) {
        this.kind = i;
        this.prefs = messageOwner;
    }

    @Override // k4.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MessageOwner messageOwner = this.prefs;
        // The argument must be a Boolean; a null or another type fails here before anything is
        // written.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Kind 0 writes chat_rain, kind 1 writes chat_animations, and any other kind writes
        // chat_gif_autoplay.
        switch (i) {
            case 0:
                int i2 = ChatSettingsActivity.defaultCount;
                // apply() queues the write and returns nothing to check.
                messageOwner.preferences.edit().putBoolean("chat_rain", booleanValue).apply();
                return unit;
            case 1:
                int i3 = ChatSettingsActivity.defaultCount;
                messageOwner.preferences.edit().putBoolean("chat_animations", booleanValue).apply();
                return unit;
            default:
                int i4 = ChatSettingsActivity.defaultCount;
                messageOwner.preferences.edit().putBoolean("chat_gif_autoplay", booleanValue).apply();
                return unit;
        }
    }
}
