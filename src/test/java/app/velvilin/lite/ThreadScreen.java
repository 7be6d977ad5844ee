package app.velvilin.lite;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.ThreadIntents;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** The first visible TextView under root whose text, trimmed, equals text. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().toString().replace('\u00a0', ' ').trim().equals(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the bubble of the message with this text, which opens its menu. */
    static void tapMessage(ThreadActivity thread, String text) {
        find(thread.binding.recycler, text).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the item with this label in the dialog on screen. */
    static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View item = find(dialog.getWindow().getDecorView(), label);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        AppTest.waitFor(() -> true);
    }

    /** Lets 100 ms of the screen's clock pass (frames, delays), so lists rebind after a change; always true, to chain in a wait. */
    static boolean frames() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return true;
    }

    /** Types text into the composer and taps send. */
    static void send(ThreadActivity thread, String text) {
        thread.composerBinding.input.setText(text);
        thread.composerBinding.sendButton.performClick();
    }

    /** The messages of the chat as the stand-in lists them to alice. */
    static String messages() {
        try {
            return ChatList.call("GET", alice, "conversations/" + chat + "/messages", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The id of the message with this body in a message list the stand-in answered. */
    static long idOf(String json, String body) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\"id\":(\\d+)[^{}]*?\"body\":\"" + java.util.regex.Pattern.quote(body) + "\"").matcher(json);
        if (!m.find()) throw new AssertionError(body + " not in " + json);
        return Long.parseLong(m.group(1));
    }

    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
