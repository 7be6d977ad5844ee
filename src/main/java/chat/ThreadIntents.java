/*
 * Builds explicit intents for ThreadActivity. newIntent adds the thread extras and, when a post is
 * given, the post serialised to JSON with the shared ApiDefaults instance. newConversationIntent
 * sets only the conversation id.
 */
package chat;

import android.content.Context;
import android.content.Intent;

import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;

/** Intents that open {@link ThreadActivity}. */
public final class ThreadIntents {

    public static Intent newIntent(
            Context context,
            int conversationId,
            long threadRoot,
            Message post,
            int channel,
            String channelTitle
    ) {
        String msgStr = null;
        // A null post leaves msgStr null, so the "post" extra is still added but holds null.
        if (post != null) {
            msgStr = ApiDefaults.json.encodeToString(Message.Companion.serializer(), post);
        }

        Intent putExtra = new Intent(context, ThreadActivity.class)
                .putExtra("conversationId", conversationId)
                .putExtra("threadRoot", threadRoot)
                .putExtra("channel", channel)
                .putExtra("channelTitle", channelTitle)
                .putExtra("post", msgStr);
        return putExtra;
    }

    public static Intent newConversationIntent(Context context, int conversationId) {
        return new Intent(context, ThreadActivity.class)
                .putExtra("conversationId", conversationId);
    }
}
