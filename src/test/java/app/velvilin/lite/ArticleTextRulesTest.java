package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.config.MathUtil;
import chat.StyledRun;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** An article's paragraph splits into plain, bold and italic runs; plain words and an unclosed marker stay plain. */
public class ArticleTextRulesTest {
    @Test
    public void paragraphSplitsIntoStyledRuns() {
        List<StyledRun> runs = new ArrayList<>();
        MathUtil.parseStyledRuns("Read **this** _now_ *", false, false, runs);
        assertEquals(Arrays.asList(new StyledRun("Read ", false, false), new StyledRun("this", true, false),
                new StyledRun(" ", false, false), new StyledRun("now", false, true), new StyledRun(" *", false, false)), runs);
    }
}
