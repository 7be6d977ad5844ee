package app.velvilin.lite;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.group.GroupActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import kotlinx.serialization.KSerializer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Group-screen test set-up: a signed-in stand-in user, groups made on the stand-in, and the group screen opened as the thread's header opens it. */
final class GroupScreens {
    /** Makes a stand-in user. */
    static int user(String name) {
        return AppTest.server.createUser(name, name + "@mail.example", "secret12");
    }

    /** Makes the user and signs the app in as them. */
    static int signIn(String name) {
        int id = user(name);
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + id + ",\"username\":\"" + name + "\"}");
        ServiceLocator.getSession().saveSession(AppTest.server.sessionFor(id), self);
        return id;
    }

    /** Calls the stand-in as the user and returns its answer. */
    static JsonNode call(int user, String method, String path, String json) throws Exception {
        return new ObjectMapper().readTree(AppTest.server.call(user, method, path, json));
    }

    /** Calls the stand-in as the user and returns its answer's text. */
    static String call2(int user, String method, String path, String json) {
        try {
            return AppTest.server.call(user, method, path, json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Makes a group (or channel, by the JSON) owned by the user and returns its id. */
    static int group(int owner, String json) throws Exception {
        return call(owner, "POST", "conversations/group", json).path("id").asInt();
    }

    /** Opens the group screen with the extra the thread header sends, and waits for the server copy. */
    static GroupActivity open(int conversationId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("conversationId", conversationId);
        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        AppTest.waitFor(() -> screen.conversation != null);
        return screen;
    }

    /** The member row for the user, made and bound by the screen's member adapter. */
    static View memberRow(GroupActivity screen, int userId) {
        for (int i = 0; i < screen.memberAdapter.getItemCount(); i++)
            if (((app.velvilin.lite.api.Peer) screen.conversation.participants.get(i)).id == userId) {
                groups.MemberListAdapter.Row row = screen.memberAdapter.onCreateViewHolder((ViewGroup) screen.b.recyclerView, 0);
                screen.memberAdapter.onBindViewHolder(row, i);
                return row.itemView;
            }
        throw new AssertionError("no row for " + userId);
    }

    /** Opens the new-chat screen and taps its option row with the label, as the chats tab's new-chat action does; returns the form it opens. */
    static app.velvilin.lite.ui.people.NewGroupActivity newGroupFrom(int label) {
        app.velvilin.lite.ui.people.NewChatActivity chooser = Robolectric.buildActivity(app.velvilin.lite.ui.people.NewChatActivity.class).setup().get();
        tap(chooser.getWindow().getDecorView(), chooser.getString(label));
        Intent form = AppTest.waitForStartedActivity();
        return Robolectric.buildActivity(app.velvilin.lite.ui.people.NewGroupActivity.class, form).setup().get();
    }

    /** Waits for the user among the form's search results and taps their row. */
    static void pick(app.velvilin.lite.ui.people.NewGroupActivity form, int userId) {
        ui.people.PeerAdapter results = form.resultsAdapter;
        int[] at = {-1};
        AppTest.waitFor(() -> {
            pause(300);
            for (int i = 0; i < results.getItemCount(); i++) if (((app.velvilin.lite.api.Peer) results.getCurrentList().get(i)).id == userId) at[0] = i;
            return at[0] >= 0;
        });
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = results.onCreateViewHolder((ViewGroup) form.b.recyclerView, results.getItemViewType(at[0]));
        results.onBindViewHolder(row, at[0]);
        View v = row.itemView;
        while (!v.hasOnClickListeners()) v = ((ViewGroup) v).getChildAt(0);
        v.performClick();
        AppTest.waitFor(() -> true);
    }

    /** Answers the system photo picker the screen opened with a small PNG, as the picker hands back a chosen photo. */
    static void pickPhoto(android.app.Activity screen) throws java.io.IOException {
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", photo);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    /** Opens the join screen as a g/<handle> link does, and waits for the group's card. */
    static app.velvilin.lite.ui.group.JoinGroupActivity join(String handle) {
        Intent intent = groupui.GroupIntentsKt.createJoinIntent(RuntimeEnvironment.getApplication(), handle, false);
        app.velvilin.lite.ui.group.JoinGroupActivity screen = Robolectric.buildActivity(app.velvilin.lite.ui.group.JoinGroupActivity.class, intent).setup().get();
        AppTest.waitFor(() -> screen.findViewById(2131230769).isEnabled() && screen.findViewById(2131230769).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Lets the main looper's clock run on, past a screen's typing pause. */
    static void pause(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The content of the dialog or sheet shown last. */
    static View dialog() {
        AppTest.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the item at the position in the list dialog shown last. */
    static void pickItem(int position) {
        dialog();
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, position, position);
        AppTest.waitFor(() -> true);
    }

    /** Clicks the nearest clickable view holding the text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppTest.waitFor(() -> true);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The visible text of the screen's list from its first member row on (the header item is as tall as the list), laid out tall enough that each row has its view. */
    static String listed(GroupActivity screen) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) screen.b.recyclerView;
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /** All visible text under the view, joined by '|'. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
