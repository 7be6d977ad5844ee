/*
 * Reviews join requests through the requests screen. GroupAdmin sets up a group with two pending
 * requesters, pia and ray, and the screen opens for that group. The test clicks rows and row
 * children by position. The final server checks show which button approves and which rejects: pia
 * ends up a member, ray does not, and no requests remain.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import app.velvilin.lite.ui.group.JoinRequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request's row opens the requester's profile; approving lets the requester in, rejecting drops the request; both leave the list. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinRequestsReviewTest extends AppTest {
    @Test
    public void approveAndReject() throws Exception {
        GroupAdmin.group(false);
        int pia = GroupAdmin.requests("pia"), ray = GroupAdmin.requests("ray");
        JoinRequestsActivity screen = Robolectric.buildActivity(JoinRequestsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoinRequestsActivity.class).putExtra("conversationId", GroupAdmin.group)).setup().get();
        ViewGroup content = (ViewGroup) screen.getBinding().content;
        // Waits for ray's row to render. The clicks below assume pia's row comes first and ray's
        // second.
        GroupAdmin.waitForText(content, "ray|");
        content.getChildAt(1).performClick();
        Intent profile = waitForStartedActivity();
        // Tapping ray's row itself starts the profile screen with his userId.
        assertEquals(ray, profile.getIntExtra("userId", 0));
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        // Child 2 of pia's row approves her and removes the row. Ray's row then becomes the first
        // child, which is why the next click uses index 0 again.
        waitFor(() -> !GroupAdmin.texts(content).contains("pia|"));
        ((ViewGroup) content.getChildAt(0)).getChildAt(3).performClick();
        // Child 3 of the remaining row, ray's, rejects him and removes his row.
        waitFor(() -> !GroupAdmin.texts(content).contains("ray|"));
        String members = GroupAdmin.get("conversations/" + GroupAdmin.group + "/members");
        assertTrue(members, members.contains("\"pia\"") && !members.contains("\"ray\""));
        // An empty JSON array means both requests were resolved, not just hidden in the UI.
        assertEquals("[]", GroupAdmin.get("conversations/" + GroupAdmin.group + "/join-requests"));
    }
}
