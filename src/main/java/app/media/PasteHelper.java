package app.media;

import androidx.core.view.ViewCompat;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.lifecycle.LifecycleCoroutineScope;

import util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import helpers.ViewHelpers;

public final class PasteHelper {
    public static final String[] MIME_TYPES = {"image/*", "video/*"};

    public static final File copyToCache(Context context, InputStream inputStream, String mime) throws IOException {
        File file = new File(context.getCacheDir(), "paste");
        file.mkdirs();
        // Cached pastes older than ten minutes are removed first
        long jCurrentTimeMillis = System.currentTimeMillis() - 600000;
        // listFiles returns null when the folder cannot be listed; pruning is then skipped and the
        // copy still goes ahead.
        File[] fileArrListFiles = file.listFiles();
        if (fileArrListFiles != null) {
            // Example: with a cutoff of 400,000 ms, a file last modified at 300,000 is deleted and
            // one modified at 500,000 is kept.
            List arrayList = new ArrayList();
            for (File file2 : fileArrListFiles) {
                if (file2.lastModified() < jCurrentTimeMillis) {
                    arrayList.add(file2);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
        }
        String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (extensionFromMimeType == null) {
            extensionFromMimeType = "bin";
        }
        // Example: "video/mp4" gives a name like paste-<millis>.mp4, and a type with no known
        // extension ends in .bin.
        File file3 = new File(file, "paste-" + System.currentTimeMillis() + "." + extensionFromMimeType);
        // This method takes ownership of inputStream: both streams are closed whether the copy
        // succeeds or fails, and on failure the error is rethrown after closing.
        try {
            FileOutputStream outputStream = new FileOutputStream(file3);
            try {
                UiUtils.copyStream(inputStream, outputStream);
            } catch (Throwable th) {
                ViewHelpers.closeFinally(outputStream, th);
                throw th;
            }
            outputStream.close();
        } catch (Throwable th) {
            ViewHelpers.closeFinally(inputStream, th);
            throw th;
        }
        inputStream.close();
        return file3;
    }

    public static void attachPasteListener(EditText editText, LifecycleCoroutineScope lifecycleOwner, Function0 function0, Function1 function1) {
        Context applicationContext = editText.getContext().getApplicationContext();
        // The listener is given the application context, not the view's own context.
        PasteMediaListener pasteMediaListener = new PasteMediaListener(applicationContext, function0, lifecycleOwner, function1);
        ViewCompat.setOnReceiveContentListener(editText, MIME_TYPES, pasteMediaListener);
    }

    /**
     * The type is lowercased first, so "IMAGE/GIF" gives GIF. The gif check must come before the
     * image/ prefix check, which would otherwise return IMAGE. A null type or one such as
     * "audio/mpeg" gives null.
     */
    public static MediaKind mediaTypeOf(String str) {
        if (str == null) {
            return null;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (Intrinsics.areEqual(lowerCase, "image/gif")) {
            return MediaKind.GIF;
        }
        if (StringsKt.startsWith(lowerCase, "image/", false)) {
            return MediaKind.IMAGE;
        }
        if (StringsKt.startsWith(lowerCase, "video/", false)) {
            return MediaKind.VIDEO;
        }
        return null;
    }

    /**
     * An item without a Uri gives null. Otherwise the content resolver's type wins, an exception
     * from getType counts as no type, and the str fallback is used only when it is neither null
     * nor "text/uri-list".
     */
    public static String resolveMimeType(Context context, ClipData.Item item, String str) {
        Uri uri = item.getUri();
        if (uri == null) {
            return null;
        }
        Object objCreateFailure;
        try {
            objCreateFailure = context.getContentResolver().getType(uri);
        } catch (Throwable th) {
            objCreateFailure = ResultKt.createFailure(th);
        }
        if (objCreateFailure instanceof Result.Failure) {
            objCreateFailure = null;
        }
        String str2 = (String) objCreateFailure;
        if (str2 != null) {
            return str2;
        }
        if (str == null || str.equals("text/uri-list")) {
            return null;
        }
        return str;
    }

}
