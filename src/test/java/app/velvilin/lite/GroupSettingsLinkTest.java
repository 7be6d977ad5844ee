package app.velvilin.lite;


import app.account.ConversationsState;
import app.factory.ServiceLocator;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A channel's discussion row offers the owner's groups; picking one links it, tapping again and confirming unlinks it, and the open row shows no discussion group. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsLinkTest extends AppTest {
    @Test
    public void linkAndUnlinkDiscussion() throws Exception {
        GroupAdmin.group(true);
        int talk = ChatListRows.call(GroupAdmin.owner, "POST", "conversations/group", "{\"title\":\"Talk\"}");
        GroupSettingsActivity screen = GroupAdmin.settings();
        // the screen's load syncs the chat list, which the row offers the groups from
        waitFor(() -> ((ConversationsState) ServiceLocator.getChatStore().state.getValue()).conversations.stream().anyMatch(c -> c.id == talk));
        String row = screen.getString(R.string.channel_linked_discussion_title);
        String channel = "conversations/" + GroupAdmin.group;
        GroupAdmin.tap(screen, row);
        GroupAdmin.pick("Talk");
        waitFor(() -> GroupAdmin.get(channel).contains("\"discussionId\":" + talk));
        waitFor(() -> GroupAdmin.texts(GroupAdmin.card(screen, row)).contains("Talk"));
        GroupAdmin.tap(screen, row);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !GroupAdmin.get(channel).contains("\"discussionId\":" + talk));
        // the open screen's row drops the unlinked group, and a tap offers the new discussion group again
        waitFor(() -> GroupAdmin.texts(GroupAdmin.card(screen, row)).contains(screen.getString(R.string.channel_linked_discussion_summary_none)));
        org.junit.Assert.assertFalse(GroupAdmin.texts(GroupAdmin.card(screen, row)).contains("Talk"));
        GroupAdmin.tap(screen, row);
        GroupAdmin.pick("\uff0b " + screen.getString(R.string.group_create_linked));
        org.junit.Assert.assertEquals(GroupAdmin.group, waitForStartedActivity().getIntExtra("linkTo", 0));
    }
}
