package app.velvilin.lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import stub.keystore.AndroidKeyStoreProvider;
import stub.server.StubServer;

/** Starts the server stand-in once per test JVM and helps wait for the app's network round trips. */
public abstract class AppTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        AndroidKeyStoreProvider.install();
        if (server == null) server = StubServer.start(443);
    }

    /**
     * Runs the main looper until the condition holds; the app's calls run on background threads. The looper's clock moves on
     * as the wait goes, as a device's does: a drawn screen holds posted work back until its next frame. The wait ends as soon as
     * the condition holds; its limit is wide (3 min), since on a loaded machine (CI's four forks) a round trip can take long.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 180_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent waitForStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
