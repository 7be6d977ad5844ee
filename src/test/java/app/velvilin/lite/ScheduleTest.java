/*
 * Drives scheduling a message from end to end. Bob opens a conversation with alice on the server,
 * alice opens the thread, and schedule types the text, long-presses send and confirms a date
 * picker and then a time picker. The test reads the server's scheduled list through scheduled and
 * checks that the composer was cleared and that nothing was posted to the chat. It also watches
 * the scheduled indicator go from hidden to "1" and then to "2".
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A long press on send asks for a day and a time and schedules the composer text for then; the scheduled indicator counts it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends AppTest {
    @Test
    public void longPressSendSchedules() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        // The thread's repository must have loaded the conversation before the composer is
        // inspected; with nothing scheduled yet the indicator is expected to be GONE.
        waitFor(() -> thread.repository.conversationFlow.getValue() != null);
        TextView indicator = thread.composerBinding.scheduledButton;
        assertEquals(View.GONE, indicator.getVisibility());

        schedule(thread, "see you tomorrow", 9);
        // A lambda may only capture effectively final locals, so this one-slot array lets the
        // condition keep the last list it read. The assertions below check that same reply.
        JsonNode[] list = new JsonNode[1];
        waitFor(() -> (list[0] = scheduled(alice, chat)).size() == 1);
        assertEquals("see you tomorrow", list[0].get(0).path("body").asText());
        assertEquals("", thread.composerBinding.input.getText().toString());
        // Scheduling must not post anything, so alice's last messages in the chat stay empty.
        assertEquals(0, ThreadContent.last(alice, chat).size());
        // the scheduled indicator shows the count at once, and counts the next one (the reschedule starts from it)
        waitFor(() -> ThreadScreen.frames() && indicator.getVisibility() == View.VISIBLE && indicator.getText().toString().equals("1"));
        schedule(thread, "and the day after", 10);
        waitFor(() -> scheduled(alice, chat).size() == 2);
        waitFor(() -> ThreadScreen.frames() && indicator.getVisibility() == View.VISIBLE && indicator.getText().toString().equals("2"));
    }

    /** Types text, long-presses send and picks tomorrow at hour:30. */
    static void schedule(ThreadActivity thread, String text, int hour) {
        thread.composerBinding.input.setText(text);
        thread.composerBinding.sendButton.performLongClick();
        // Tomorrow is taken from the device calendar, so on a month's last day add rolls into the
        // next month (31 Jan becomes 1 Feb). Hour:30 on that day is always ahead of the current
        // time.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker appears only after the date is confirmed, so the helper waits until the
        // latest dialog is a TimePickerDialog before it casts.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Fetches the user's scheduled messages from the server as JSON. Any failure in the call or
     * the parse becomes an AssertionError, so the conditions given to waitFor can use this without
     * a throws clause.
     */
    static JsonNode scheduled(int user, int chat) {
        try {
            return new ObjectMapper().readTree(server.call(user, "GET", "messages/scheduled", null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
