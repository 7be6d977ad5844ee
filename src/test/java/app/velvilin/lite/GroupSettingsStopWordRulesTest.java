package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stop words: a word shorter than 2 or longer than 40 characters, one already listed (in any case) or a 21st word is refused; the input stays and nothing is saved. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsStopWordRulesTest extends AppTest {
    @Test
    public void refusedWordsKeepInputAndSaveNothing() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupSettings settings = screen.getSettings();
        List<String> twenty = new ArrayList<>();
        for (int i = 0; i < 20; i++) twenty.add("word" + i);
        String[][] cases = {{"a", ""}, {"x".repeat(41), ""}, {" Spam ", "spam"}, {"more", null}};
        for (String[] c : cases) {
            screen.setStopWordInput(c[0]);
            screen.addStopWord(c[1] == null ? twenty : c[1].isEmpty() ? List.of() : List.of(c[1]), settings);
            assertEquals(c[0], screen.getStopWordInput());
            assertSame(settings, screen.getSettings());
        }
        waitFor(() -> true);
        assertEquals(true, GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"stopWords\":[]"));
    }
}
