/*
 * Goes from a channel's info screen to its settings, chooses to create a discussion group and
 * submits the new-group form unchanged. Each hop is an intent captured with waitForStartedActivity
 * and then built by hand, because Robolectric only records started activities. The test ends once
 * the server's channel record names the new group as its discussionId.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From a channel's settings the owner creates a linked discussion group; the new group is made and linked to the channel. */
@RunWith(RobolectricTestRunner.class)
public class GroupLinkedDiscussionTest extends AppTest {
    @Test
    public void createsALinkedDiscussionGroup() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int channel = GroupScreens.group(alice, "{\"title\":\"News\",\"isChannel\":true}");
        GroupActivity screen = GroupScreens.open(channel);
        ((app.velvilin.lite.ui.HeaderBar) screen.b.headerBar).getActions().getChildAt(1).performClick();
        android.content.Intent settingsIntent = waitForStartedActivity();
        app.velvilin.lite.ui.group.GroupSettingsActivity settings = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.group.GroupSettingsActivity.class, settingsIntent).setup().get();
        android.view.View content = settings.findViewById(android.R.id.content);
        // Settings fill in asynchronously, so the row is tapped only once its label is shown.
        waitFor(() -> GroupScreens.texts(content).contains("Discussion group"));
        GroupScreens.tap(content, "Discussion group");
        // Choosing the first offered item leads to the new-group form, as the next captured intent
        // shows.
        GroupScreens.pickItem(0);
        android.content.Intent formIntent = waitForStartedActivity();
        app.velvilin.lite.ui.people.NewGroupActivity form = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.people.NewGroupActivity.class, formIntent).setup().get();
        ((android.view.View) form.b.actionButton).performClick();
        android.content.Intent opened = waitForStartedActivity();
        // The new group's id is taken from the thread intent that the form starts after creating
        // it.
        int talk = opened.getIntExtra("conversationId", 0);
        // The channel is polled until the server reports the new group as its discussion.
        waitFor(() -> GroupScreens.call2(alice, "GET", "conversations/" + channel, null).contains("\"discussionId\":" + talk));
    }
}
