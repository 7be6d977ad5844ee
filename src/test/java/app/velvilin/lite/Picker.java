package app.velvilin.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;

/**
 * The system photo picker as the thread's attach menu meets it: files the test puts on the device come back as the
 * picker's content:// uris, whose provider tells their type and opens them.
 */
public final class Picker extends ContentProvider {
    private static final Map<Uri, String[]> offered = new HashMap<>();

    /** Puts the bytes on the device as a file of this type and offers it in the picker; returns its picker uri. */
    static Uri offer(Context context, String name, String type, byte[] data) throws java.io.IOException {
        File file = new File(context.getFilesDir(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        Uri uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/" + name);
        offered.put(uri, new String[] {file.getPath(), type});
        Robolectric.setupContentProvider(Picker.class, "media");
        return uri;
    }

    /** The attach menu's photo/video item (offered once the conversation is known to take posts), answered by the picker with the uri; waits until the composer stages it. */
    static void pick(ThreadActivity thread, Uri uri) {
        AppTest.waitFor(thread::canPost);
        thread.composerBinding.attachButton.performClick();
        ThreadContent.clickText(ThreadContent.dialogRoot(), thread.getString(R.string.attach_photo_or_video));
        Intent picker = shadowOf(thread).getNextStartedActivityForResult().intent;
        shadowOf(thread).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        AppTest.waitFor(() -> thread.composerBinding.stagedBar.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return offered.containsKey(uri) ? offered.get(uri)[1] : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!offered.containsKey(uri)) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(offered.get(uri)[0]), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
