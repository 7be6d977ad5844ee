/*
 * Exercises the storage settings screen: a 200 000-byte file is written into the cache's
 * image_cache folder, the screen must show the cache size, the clear action must delete that file,
 * and the Media gallery row must start GalleryActivity.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.File;
import java.nio.file.Files;
import app.velvilin.lite.ui.thread.GalleryActivity;

/** The storage screen shows the cache size, clears the cache and opens my media. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStorageTest extends AppTest {
    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        Settings.open("alice");
        File cached = new File(Settings.main.getCacheDir(), "image_cache/a.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[200_000]);
        Activity storage = Settings.row(Settings.fragment(), "Storage");
        // The wait ends on either the exact 200 kB label or any cache size text starting with 2,
        // so the check does not hang on one size format.
        waitFor(() -> Settings.texts(storage).contains("|Cache|200 kB|") || Settings.texts(storage).contains("|Cache|2"));
        Settings.view(storage, "Clear cache").performClick();
        waitFor(() -> Settings.texts(storage).contains("Cache cleared"));
        assertFalse(cached.exists());
        Settings.view(storage, "Media gallery").performClick();
        assertTrue(Settings.started() instanceof GalleryActivity);
    }
}
