/*
 * Maps a conversation to a changed copy, as a one-argument Kotlin function holding a single
 * boolean.
 */
package screens;

import app.velvilin.lite.api.Conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationFlagUpdater implements Function1 {
    public final boolean pinned;

    public ConversationFlagUpdater(boolean pinned) {
        this.pinned = pinned;
    }

    @Override // k4.Function1
    public final Object invoke(Object obj) {
        Conversation conversation = (Conversation) obj;
        Intrinsics.checkNotNullParameter(conversation, "it");
        // The copy comes from Conversation.copy$default with the stored boolean among its
        // arguments; the mask -257 decides which arguments take effect.
        return Conversation.copy$default(conversation, null, null, null, null, null, null, 0, this.pinned, false, null, null, null, null, null, -257, 127);
    }
}
