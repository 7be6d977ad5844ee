package app.velvilin.lite;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.ThreadIntents;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Thread test set-up: alice signed in, a chat with bob holding bob's messages, opened on the thread screen. */
final class ThreadScreen {
    static String alice, bob;
    static int aliceId, bobId, chat;

    /** Signs alice in (as the login screen leaves the session), makes her chat with bob and has bob say each text in order. */
    static void chatWithBob(String... texts) throws Exception {
        aliceId = AppTest.server.createUser("alice", "alice@mail.example", "secret12");
        alice = AppTest.server.sessionFor(aliceId);
        app.factory.ServiceLocator.getSession().saveSession(alice, (app.velvilin.lite.api.Self) app.velvilin.lite.api.ApiDefaults.json.decodeFromString(
                (kotlinx.serialization.KSerializer) app.velvilin.lite.api.Self.Companion.serializer(), "{\"id\":" + aliceId + ",\"username\":\"alice\"}"));
        bobId = AppTest.server.createUser("bob", "bob@mail.example", "secret12");
        bob = AppTest.server.sessionFor(bobId);
        chat = ChatList.id(ChatList.call("POST", bob, "conversations", "{\"peerId\":" + aliceId + "}"));
        for (String text : texts) ChatList.say(bob, chat, text);
    }

    /** Opens the thread screen by the app's own intent and waits until the messages are shown. */
    static ThreadActivity open(int conversationId) {
        Intent intent = ThreadIntents.newConversationIntent(RuntimeEnvironment.getApplication(), conversationId);
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, intent).setup().get();
        AppTest.waitFor(() -> thread.adapter.getItemCount() > 0 && thread.binding.recycler.getChildCount() > 0);
        return thread;
    }

    /** All visible text of the message list, rows joined by '|'. */
    static String shown(ThreadActivity thread) {
        StringBuilder out = new StringBuilder();
        texts(thread.binding.recycler, out);
        return out.toString();
    }

    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
