package app.velvilin.lite;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.ThreadIntents;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Thread menu test set-up: alice signed in beside bob; a conversation opened from the chat list's state on the thread screen; its menus and dialogs driven by their labels. */
final class ThreadMenuScreen {
    static String alice, bob;
    static int aliceId, bobId;

    static void signIn() {
        aliceId = AppTest.server.createUser("alice", "alice@mail.example", "secret12");
        alice = AppTest.server.sessionFor(aliceId);
        ServiceLocator.getSession().saveSession(alice, (app.velvilin.lite.api.Self) app.velvilin.lite.api.ApiDefaults.json.decodeFromString(
                (kotlinx.serialization.KSerializer) app.velvilin.lite.api.Self.Companion.serializer(), "{\"id\":" + aliceId + ",\"username\":\"alice\"}"));
        bobId = AppTest.server.createUser("bob", "bob@mail.example", "secret12");
        bob = AppTest.server.sessionFor(bobId);
    }

    /** A group (or channel) alice owns with bob in it, where bob has said hello. */
    static int group(boolean channel) throws Exception {
        int id = ChatList.id(ChatList.call("POST", alice, "conversations/group", "{\"title\":\"Team\",\"isChannel\":" + channel + ",\"memberIds\":[" + bobId + "]}"));
        if (!channel) ChatList.say(bob, id, "hello team");
        else ChatList.say(alice, id, "hello team");
        return id;
    }

    /** Alice's chat with bob, which bob opened with a message. */
    static int chat() throws Exception {
        int id = ChatList.id(ChatList.call("POST", bob, "conversations", "{\"peerId\":" + aliceId + "}"));
        ChatList.say(bob, id, "hello alice");
        return id;
    }

    /** Opens the conversation as the chat list does (its row is in the synced list), waiting until it is loaded. */
    static ThreadActivity open(int conversationId) {
        ServiceLocator.getChatStore().refresher.request();
        AppTest.waitFor(() -> ServiceLocator.getChatStore().state.getValue().conversations.stream().anyMatch(c -> ((Conversation) c).id == conversationId));
        Intent intent = ThreadIntents.newConversationIntent(RuntimeEnvironment.getApplication(), conversationId);
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, intent).setup().get();
        AppTest.waitFor(() -> thread.repository.getConversation().getValue() != null && thread.adapter.getItemCount() > 0);
        return thread;
    }

    /** Opens a message request as the requests list does (requests are not rows of the chat list), waiting until it is loaded. */
    static ThreadActivity openRequest(int conversationId) {
        Intent intent = ThreadIntents.newConversationIntent(RuntimeEnvironment.getApplication(), conversationId);
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, intent).setup().get();
        AppTest.waitFor(() -> thread.repository.getConversation().getValue() != null && thread.adapter.getItemCount() > 0);
        return thread;
    }

    /** Opens the header's menu (its last action button). */
    static void openMenu(ThreadActivity thread) {
        ViewGroup actions = thread.binding.header.getActions();
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        AppTest.waitFor(() -> true);
    }

    /** Taps the row of the latest dialog that shows the label. */
    static void tap(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), label);
        if (row == null) throw new AssertionError("no " + label + " in " + texts(dialog.getWindow().getDecorView()));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppTest.waitFor(() -> true);
    }

    /** Taps item i of the latest list dialog. */
    static void pick(int i) {
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        AppTest.waitFor(() -> true);
    }

    /** Presses the confirm button of the latest alert dialog. */
    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> true);
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString().replace('\u00a0', ' ').trim())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        ThreadMenuScreen.collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static String get(String path) {
        try {
            return ChatList.call("GET", alice, path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
