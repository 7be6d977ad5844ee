package app.velvilin.lite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.robolectric.shadows.ShadowDialog;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import kotlinx.serialization.KSerializer;
import org.robolectric.Robolectric;

/** Group admin test set-up: a signed-in owner of a group, its info screen and its admin settings screen. */
final class GroupAdmin {
    static int owner, group;

    /** Signs the owner in and makes a group (or a channel) the owner runs. */
    static void group(boolean channel) throws Exception {
        owner = AppTest.server.createUser("olga", "olga@mail.example", "secret12");
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + owner + ",\"username\":\"olga\"}");
        ServiceLocator.getSession().saveSession(AppTest.server.sessionFor(owner), self);
        group = ChatListRows.call(owner, "POST", "conversations/group", "{\"title\":\"Club\",\"isChannel\":" + channel + "}");
    }

    /** Makes the group public with approval on, and a new user asking to join it; returns the user's id. */
    static int requests(String name) throws Exception {
        AppTest.server.call(owner, "PATCH", "conversations/" + group, "{\"isPublic\":true}");
        AppTest.server.call(owner, "PATCH", "conversations/" + group + "/settings", "{\"joinApproval\":true}");
        int user = AppTest.server.createUser(name, name + "@mail.example", "secret12");
        AppTest.server.call(user, "POST", "conversations/" + group + "/join", "{}");
        return user;
    }

    /** Opens the group's info screen and taps the header's edit action, as the owner does. */
    static GroupSettingsActivity settings() {
        GroupActivity info = Robolectric.buildActivity(GroupActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("conversationId", group)).setup().get();
        HeaderBar header = (HeaderBar) info.b.headerBar;
        AppTest.waitFor(() -> header.getActions().getChildCount() == 2);
        header.getActions().getChildAt(1).performClick();
        Intent next = AppTest.waitForStartedActivity();
        GroupSettingsActivity screen = Robolectric.buildActivity(GroupSettingsActivity.class, next).setup().get();
        AppTest.waitFor(() -> texts(screen).contains(screen.getString(R.string.group_edit_busy_title)));
        return screen;
    }

    /** The stand-in's answer to the owner's GET of path. */
    static String get(String path) {
        try {
            return AppTest.server.call(owner, "GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The card of the settings screen whose text holds title. */
    static ViewGroup card(GroupSettingsActivity screen, String title) {
        ViewGroup content = (ViewGroup) screen.getBinding().content;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup && texts(child).contains(title + "|")) return (ViewGroup) child;
        }
        throw new AssertionError("no card " + title + " in " + texts(content));
    }

    /** The first view of a kind under v, or with the content description given. */
    static <T extends View> T find(View v, Class<T> kind, String description) {
        if (kind.isInstance(v) && (description == null || description.contentEquals(String.valueOf(v.getContentDescription())))) return kind.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), kind, description);
            if (found != null) return found;
        }
        return null;
    }

    /** The button under v whose label ends with label. */
    static android.widget.Button button(View v, String label) {
        if (v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString().endsWith(label)) return (android.widget.Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.Button b = button(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    /** Taps the clickable view of the card titled title. */
    static void tap(GroupSettingsActivity screen, String title) {
        clickable(card(screen, title)).performClick();
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** The switch of the row labelled label in the card titled title. */
    static MaterialSwitch rowSwitch(GroupSettingsActivity screen, String title, String label) {
        ViewGroup card = card(screen, title);
        for (int i = 0; i < card.getChildCount(); i++) {
            if (texts(card.getChildAt(i)).startsWith(label + "|")) return find(card.getChildAt(i), MaterialSwitch.class, null);
        }
        throw new AssertionError("no row " + label);
    }

    /** Switches the card titled title on and taps its +30 step, as the owner does. */
    static void stepUp(GroupSettingsActivity screen, int title) {
        find(card(screen, screen.getString(title)), MaterialSwitch.class, null).setChecked(true);
        find(card(screen, screen.getString(title)), View.class, "+30").performClick();
    }

    /** Taps the item of the dialog shown last whose label starts with label. */
    static void pick(String label) {
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).startsWith(label)) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getCount(); i++) shown.append(items.getAdapter().getItem(i)).append('|');
        throw new AssertionError("no item " + label + " in " + shown);
    }

    /** Waits until the view tree shows text; on a time-out says what it shows. */
    static void waitForText(View v, String text) {
        try {
            AppTest.waitFor(() -> texts(v).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(v));
        }
    }

    /** All visible text of a view tree, joined by '|'. */
    static String texts(View v) {
        return GroupScreens.texts(v);
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
