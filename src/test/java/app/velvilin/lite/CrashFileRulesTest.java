package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.account.CrashReporter;
import app.velvilin.lite.ui.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Crash report rules: what a crash leaves in last_crash.txt, that a blank file is dropped unoffered, and that a report is cut to 3000 characters. */
@RunWith(RobolectricTestRunner.class)
public class CrashFileRulesTest extends AppTest {
    @Test
    public void crashFile() throws Exception {
        LiteApp app = (LiteApp) RuntimeEnvironment.getApplication();
        File crash = new File(app.getFilesDir(), "last_crash.txt");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // a crash writes its thread and trace, cut to 3000 characters, then goes on to the handler before it
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        IllegalStateException boom = new IllegalStateException("x".repeat(5000));
        new CrashReporter(app, (t, e) -> passedOn.add(e)).uncaughtException(new Thread("worker"), boom);
        String saved = new String(Files.readAllBytes(crash.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.startsWith("thread worker\njava.lang.IllegalStateException: xxx"));
        assertEquals(3000, saved.length());
        assertSame(boom, passedOn.get(0));

        MainTabsTest.signIn("alice");
        // a blank file is deleted and offers nothing
        Files.write(crash.toPath(), " \n".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(crash.exists());
        assertNull(ShadowDialog.getLatestDialog());
        // the report sent keeps to 3000 characters, its "crash" line included
        Files.write(crash.toPath(), saved.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.bugReports(1).isEmpty());
        String sent = server.bugReports(1).get(0);
        assertTrue(sent.startsWith("crash\nthread worker\n"));
        assertEquals(3000, sent.length());
    }
}
