/*
 * Runs one of eight unrelated coroutine bodies from a single SuspendLambda class, chosen by kind:
 * encoding a downloaded picture to WebP (0), handing four PremiumInitTask objects to w4.v_2.m (1),
 * storing a string in datastore preferences (2), building the reader's HTML page (3), saving a
 * shared image into the cache (4), comparing a datastore state (5), tying a lifecycle scope to its
 * lifecycle (6) and running a block interruptibly (7). invoke asks create for a fresh instance,
 * which carries over captured and either keeps this instance's receiver (kinds 0, 3, 4) or takes
 * invoke's argument as receiver, then calls invokeSuspend on it. Kinds 0 and 4 do blocking network
 * and file I/O on the calling thread.
 */
package app.media;

import app.velvilin.lite.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import common.BaseActivity;
import common.PremiumInitTask;
import app.factory.ServiceLocator;
import app.velvilin.lite.ui.reader.ReaderActivity;
import reader.CssColorSanitizer;
import app.settings.PrefKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import q3.u0_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.InterruptibleKt;
import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class MediaJob extends SuspendLambda implements Function2<Object, Object, Object> {

    // Selects which of the merged coroutine bodies this instance runs.
    public final int kind;
    /**
     * Per-kind input fixed at construction: the base directory (0), the BaseActivity (1), the
     * string to store (2), the ReaderActivity (3), the image URL (4), the datastore state to
     * compare against (5), the lifecycle scope (6) or the block to run (7).
     */
    public final Object captured;
    /**
     * Per-kind subject. For kinds 0, 3 and 4 it is set by the four-argument constructor: the HTTP
     * response (0), the HTML text (3) or the activity (4). For the other kinds create sets it to
     * invoke's argument: a CoroutineScope for 1, 6 and 7, the MutablePreferences being edited for
     * 2, and the current value for 5.
     */
    public Object receiver;

    /**
     * Used by kinds 1, 2, 5, 6 and 7, whose receiver is filled in later by create from the value passed
     * at start.
     */
    public MediaJob(Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Builds the instance that actually runs. Kinds 0, 3 and 4 ignore value and copy this
     * instance's receiver, so their template must come from the four-argument constructor. The
     * other kinds store value as the new receiver. Kind 7 is the default branch, so any kind
     * outside 0 to 6 behaves as 7.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new MediaJob((okhttp3.Response) this.receiver, (File) this.captured, continuation, 0);
            case 1:
                MediaJob mediaJob = new MediaJob((BaseActivity) this.captured, continuation, 1);
                mediaJob.receiver = value;
                return mediaJob;
            case 2:
                MediaJob mediaJob2 = new MediaJob((String) this.captured, continuation, 2);
                mediaJob2.receiver = value;
                return mediaJob2;
            case 3:
                return new MediaJob((String) this.receiver, (ReaderActivity) this.captured, continuation, 3);
            case 4:
                return new MediaJob((Activity) this.receiver, (String) this.captured, continuation, 4);
            case 5:
                MediaJob mediaJob5 = new MediaJob(this.captured, continuation, 5);
                mediaJob5.receiver = value;
                return mediaJob5;
            case 6:
                MediaJob mediaJob6 = new MediaJob((androidx.lifecycle.LifecycleCoroutineScopeImpl) this.captured, continuation, 6);
                mediaJob6.receiver = value;
                return mediaJob6;
            default:
                MediaJob mediaJob7 = new MediaJob((kotlin.jvm.functions.Function0) this.captured, continuation, 7);
                mediaJob7.receiver = value;
                return mediaJob7;
        }
    }

    /**
     * Starts a fresh instance and runs its body. Kinds 1, 2 and 6 always report Unit, whatever
     * invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) value;
                return ((MediaJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                MediaJob mediaJob = (MediaJob) create((CoroutineScope) value, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                mediaJob.invokeSuspend(unit);
                return unit;
            case 2:
                MediaJob mediaJob2 = (MediaJob) create((androidx.datastore.preferences.core.MutablePreferences) value, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                mediaJob2.invokeSuspend(unit2);
                return unit2;
            case 3:
                CoroutineScope scope2 = (CoroutineScope) value;
                return ((MediaJob) create(scope2, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                CoroutineScope scope3 = (CoroutineScope) value;
                return ((MediaJob) create(scope3, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                Object state = value;
                return ((MediaJob) create(state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                MediaJob mediaJob3 = (MediaJob) create((CoroutineScope) value, (Continuation) continuation);
                Unit unit3 = Unit.INSTANCE;
                mediaJob3.invokeSuspend(unit3);
                return unit3;
            default:
                CoroutineScope scope4 = (CoroutineScope) value;
                return ((MediaJob) create(scope4, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs the body selected by kind and returns its result: an EncodedImage or null (0), the page
     * HTML (3), the saved File or null (4), a Boolean (5), runInterruptible's result (7), and Unit
     * for the other kinds. Each body rethrows a failed incoming result through throwOnFailure
     * before doing any work.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    okhttp3.Response response = (okhttp3.Response) this.receiver;
                    byte[] bytes;
                    try {
                        okhttp3.ResponseBody body = response.body();
                        if (body == null) {
                            throw new IOException("no body");
                        }
                        // Rejects non-2xx responses and bodies that declare more than 6291456
                        // bytes. OkHttp reports an unknown length as -1, which passes this check,
                        // so the buffered size is checked again below.
                        if (!response.isSuccessful() || body.contentLength() > 6291456L) {
                            throw new IOException("no picture (" + response.code() + ")");
                        }
                        okio.BufferedSource source = body.source();
                        // Buffers at most one byte past the limit. A body of exactly 6291456 bytes
                        // passes, while any longer one leaves 6291457 bytes in the buffer and
                        // fails the next check. request returns false rather than throwing when
                        // the body ends early.
                        source.request(6291457L);
                        if (source.getBuffer().size() > 6291456L) {
                            throw new IOException("picture too large");
                        }
                        okio.Buffer buffer = source.getBuffer();
                        bytes = buffer.readByteArray(buffer.size());
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            u0_2.O(response, e);
                        }
                    }
                    // Reached only when reading succeeded. On any failure, the catch above passes
                    // the response and the error to u0_2.O and then rethrows.
                    response.close();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the dimensions. For bytes that are not a
                    // decodable image, BitmapFactory leaves outWidth and outHeight at -1, so
                    // encoded stays null and the method returns null.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    Pair encoded = null;
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        int width = options.outWidth;
                        int height = options.outHeight;
                        List sizes = WebDownloader.INSTANCE.getSIZES();
                        // The sampling target is the largest entry in WebDownloader's size list,
                        // so the largest size can still be produced without upscaling. maxOrThrow
                        // throws on an empty list.
                        int sampleTarget = ((Number) CollectionsKt.maxOrThrow((Iterable<Comparable>) sizes)).intValue();
                        int maxSide = Math.max(width, height);
                        int sampleSize = 1;
                        // Doubles the power-of-two sample size while the longest side would still
                        // reach the target. For example, with a longest side of 4000 and a target
                        // of 1000: 4000/2=2000 and 4000/4=1000 both qualify, 4000/8=500 does not,
                        // so inSampleSize is 4 and the bitmap decodes with a longest side of about
                        // 1000.
                        while (maxSide / (sampleSize * 2) >= sampleTarget) {
                            sampleSize *= 2;
                        }
                        options2.inSampleSize = sampleSize;
                        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options2);
                        if (decoded != null) {
                            try {
                                // Tries the sizes in list order and keeps the first WebP whose
                                // length is between 1 and 122880 bytes, then breaks. If no size
                                // fits, encoded stays null and null is returned.
                                Iterator iterator = sizes.iterator();
                                while (iterator.hasNext()) {
                                    int size = ((Number) iterator.next()).intValue();
                                    // scaleSize yields the target width and height for this size.
                                    // When these equal the decoded dimensions, the decoded bitmap
                                    // is used directly instead of making a scaled copy.
                                    Pair scaledSize = VideoEncoder.scaleSize(decoded.getWidth(), decoded.getHeight(), size);
                                    int scaledWidth = ((Number) scaledSize.getFirst()).intValue();
                                    int scaledHeight = ((Number) scaledSize.getSecond()).intValue();
                                    Bitmap scaled = (scaledWidth == decoded.getWidth() && scaledHeight == decoded.getHeight()) ? decoded : Bitmap.createScaledBitmap(decoded, scaledWidth, scaledHeight, true);
                                    byte[] webp;
                                    try {
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32768);
                                        // The WEBP_LOSSY constant exists from API 30 and the older
                                        // WEBP constant is used below that; both use quality 70. A
                                        // failed compress yields null, and the loop moves on to
                                        // the next size.
                                        webp = scaled.compress(Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP, 70, byteArrayOutputStream) ? byteArrayOutputStream.toByteArray() : null;
                                    } finally {
                                        // Only a scaled copy is recycled here, because decoded is
                                        // still needed for the next size. decoded itself is
                                        // recycled once, in the outer finally.
                                        if (scaled != decoded) {
                                            scaled.recycle();
                                        }
                                    }
                                    if (webp != null) {
                                        int length = webp.length;
                                        if (1 <= length && length < 122881) {
                                            // Ratio of width to height, for example 800x600 gives
                                            // 1.333…. It is null only when a scaled dimension is
                                            // not positive.
                                            Double aspectRatio = (scaledWidth <= 0 || scaledHeight <= 0) ? null : Double.valueOf((double) scaledWidth / scaledHeight);
                                            encoded = new Pair(webp, aspectRatio);
                                            break;
                                        }
                                    }
                                }
                            } finally {
                                decoded.recycle();
                            }
                        }
                    }
                    EncodedImage encodedImage = null;
                    if (encoded != null) {
                        File baseDir = (File) this.captured;
                        byte[] webpBytes = (byte[]) encoded.getFirst();
                        Double aspectRatio = (Double) encoded.getSecond();
                        // Images are written into the link subdirectory of the captured directory.
                        // mkdirs has no effect when the directory already exists.
                        File file = new File(baseDir, "link");
                        file.mkdirs();
                        // Before each write, files in link that were last modified more than
                        // 3600000 ms (one hour) ago are deleted. listFiles returns null when the
                        // directory cannot be read, in which case no files are deleted.
                        long cutoff = System.currentTimeMillis() - 3600000L;
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (File oldFile : files) {
                                if (oldFile.lastModified() < cutoff) {
                                    oldFile.delete();
                                }
                            }
                        }
                        // The file name comes from System.nanoTime, so successive images get
                        // distinct names instead of overwriting one another.
                        File imageFile = new File(file, System.nanoTime() + ".webp");
                        FilesKt.writeBytes(imageFile, webpBytes);
                        encodedImage = new EncodedImage(webpBytes, imageFile, aspectRatio);
                    }
                    return encodedImage;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    BaseActivity baseActivity = (BaseActivity) this.captured;
                    // Passes four PremiumInitTask objects, numbered 0 to 3 and all built from the
                    // same activity, to w4.v_2.m on this scope in that order.
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 0), 3);
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 1), 3);
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 2), 3);
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 3), 3);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
                    String value = (String) this.captured;
                    // Stores the captured string under PrefKeys.textKey in the preferences being
                    // edited, replacing any earlier value for that key.
                    androidx.datastore.preferences.core.Preferences.Key key = PrefKeys.textKey;
                    Intrinsics.checkNotNullParameter(key, "key");
                    preferences.set(key, value);
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    String html = (String) this.receiver;
                    ReaderActivity activity = (ReaderActivity) this.captured;
                    String url = activity.url;
                    // Each theme colour is read from the activity's theme and later passed through
                    // CssColorSanitizer.sanitizeColor before it is placed in the CSS variables.
                    String background = ReaderActivity.themeColor(activity, android.R.attr.colorBackground);
                    String ink = ReaderActivity.themeColor(activity, R.attr.colorOnSurface);
                    String muted = ReaderActivity.themeColor(activity, R.attr.colorOnSurfaceVariant);
                    String accent = ReaderActivity.themeColor(activity, R.attr.colorPrimary);
                    String line = ReaderActivity.themeColor(activity, R.attr.colorOutlineVariant);
                    double fontScale = activity.getResources().getConfiguration().fontScale;
                    // The scripts and stylesheet are read from assets on every call and inlined
                    // into the page, because the Content-Security-Policy below only permits inline
                    // scripts and styles.
                    String readabilityJs = ReaderActivity.readAsset(activity, "Readability.js");
                    String readerJs = ReaderActivity.readAsset(activity, "reader.js");
                    String readerCss = ReaderActivity.readAsset(activity, "reader.css");
                    Intrinsics.checkNotNullParameter(html, "html");
                    Intrinsics.checkNotNullParameter(url, "url");
                    // Fall back to 1 for NaN, infinite or non-positive scales.
                    if (!(Math.abs(fontScale) <= Double.MAX_VALUE) || !(fontScale > 0.0)) {
                        fontScale = 1.0;
                    }
                    String safeBackground = CssColorSanitizer.sanitizeColor(background);
                    String safeInk = CssColorSanitizer.sanitizeColor(ink);
                    String safeMuted = CssColorSanitizer.sanitizeColor(muted);
                    String safeAccent = CssColorSanitizer.sanitizeColor(accent);
                    String safeLine = CssColorSanitizer.sanitizeColor(line);
                    // Whole-number scales are printed without a fractional part, so 1.0 becomes
                    // "1" while 1.3 stays "1.3".
                    String scale = fontScale == Math.floor(fontScale) && Math.abs(fontScale) < 1E15 ? String.valueOf((long) fontScale)
                            : String.valueOf(fontScale);
                    String[] parts = new String[9];
                    parts[0] = "<!doctype html><html><head><meta charset=\"utf-8\">";
                    parts[1] = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
                    // The policy blocks network fetches, frames, fonts, form submission and base
                    // URL changes, while images may still load over https, http or data URLs.
                    parts[2] = "<meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; script-src 'unsafe-inline'; style-src 'unsafe-inline'; img-src https: http: data:; font-src 'none'; connect-src 'none'; frame-src 'none'; form-action 'none'; base-uri 'none'\">";
                    StringBuilder builder = new StringBuilder(":root{--bg:").append(safeBackground).append(";--ink:").append(safeInk).append(";--muted:");
                    builder.append(safeMuted).append(";--accent:").append(safeAccent).append(";--line:");
                    String rootVariables = builder.append(safeLine).append(";--scale:").append(scale).append("}").toString();
                    // LinkedHashMap keeps the insertion order, so html comes before url in the
                    // serialized JSON object.
                    Map map = new LinkedHashMap<>();
                    JsonPrimitive htmlElement = JsonElementKt.JsonPrimitive(t4.o_2.m1(html, 2097152));
                    Intrinsics.checkNotNullParameter(htmlElement, "element");
                    map.put("html", htmlElement);
                    JsonPrimitive urlElement = JsonElementKt.JsonPrimitive(url);
                    Intrinsics.checkNotNullParameter(urlElement, "element");
                    map.put("url", urlElement);
                    JsonObject page = new JsonObject(map);
                    parts[3] = "<style>" + rootVariables + "</style><style>" + readerCss + "</style>";
                    // The data script is placed before Readability.js and reader.js. Inline
                    // scripts run in document order, so window.__PAGE__ is already assigned when
                    // those two run.
                    parts[4] = "</head><body><main id=\"reader\"></main>";
                    // Escape characters that could end the script element or break the JS literal.
                    parts[5] = "<script>window.__PAGE__="
                            + StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(page.toString(), "<", CssColorSanitizer.lessThanEscape, false), ">",
                            CssColorSanitizer.greaterThanEscape, false), "&", CssColorSanitizer.ampersandEscape, false), "\u2028", CssColorSanitizer.lineSeparatorEscape, false), "\u2029", CssColorSanitizer.paragraphSeparatorEscape, false)
                            + ";</script>";
                    parts[6] = "<script>" + readabilityJs + "</script>";
                    parts[7] = "<script>" + readerJs + "</script>";
                    parts[8] = "</body></html>";
                    // Concatenates the nine parts with no separator. A limit of -1 means no
                    // truncation, so the "..." marker is never added.
                    return CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(parts), "", "", "", -1, "...", null);
                }
                case 4: {
                    String str = (String) this.captured;
                    ResultKt.throwOnFailure(result);
                    File file4;
                    okhttp3.Response response;
                    try {
                        Activity activity = (Activity) this.receiver;
                        File cacheDir = activity.getCacheDir();
                        // Shared images are kept in the share subdirectory of the app's cache
                        // directory.
                        File dir = new File(cacheDir, "share");
                        dir.mkdirs();
                        StringBuilder sb = new StringBuilder();
                        int length2 = str.length();
                        for (int index = 0; index < length2; index++) {
                            char ch = str.charAt(index);
                            if (Character.isLetterOrDigit(ch)) {
                                sb.append(ch);
                            }
                        }
                        String string = sb.toString();
                        Intrinsics.checkNotNullParameter(string, "<this>");
                        int cleanedLength = string.length();
                        // Keeps at most the last 48 characters of the cleaned string. Shorter
                        // strings are kept whole, and an empty string gives "share-.png". The same
                        // URL therefore always maps to the same file name.
                        String tail = string.substring(cleanedLength - (48 > cleanedLength ? cleanedLength : 48));
                        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                        file4 = new File(dir, "share-" + tail + ".png");
                        ServiceLocator serviceLocator = ServiceLocator.instance;
                        okhttp3.OkHttpClient client = ServiceLocator.getMediator();
                        okhttp3.Request.Builder request = new okhttp3.Request.Builder();
                        request.url(str);
                        // execute blocks until the response arrives. An IOException from building
                        // the file path or from the call returns null before any file is written.
                        response = client.newCall(request.build()).execute();
                    } catch (IOException unused) {
                        return null;
                    }
                    try {
                        boolean saved;
                        try {
                            okhttp3.ResponseBody body = response.body();
                            // An unsuccessful response or a missing body leaves saved false. The
                            // file is then not written, and null is returned.
                            if (!response.isSuccessful() || body == null) {
                                saved = false;
                            } else {
                                FileOutputStream fileOutputStream = new FileOutputStream(file4);
                                try {
                                    // Streams the body straight into the file with an 8192-byte
                                    // buffer, rather than holding the whole body in memory.
                                    ByteStreamsKt.copyTo(body.source().inputStream(), fileOutputStream, 8192);
                                } catch (Throwable th) {
                                    try {
                                        throw th;
                                    } finally {
                                        u0_2.O(fileOutputStream, th);
                                    }
                                }
                                // The stream is closed here only after a successful copy. On
                                // failure the catch above passes the stream and the error to
                                // u0_2.O and then rethrows.
                                fileOutputStream.close();
                                saved = true;
                            }
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } finally {
                                u0_2.O(response, th2);
                            }
                        }
                        response.close();
                        return saved ? file4 : null;
                    } catch (IOException unused) {
                        return null;
                    }
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    Object current = this.receiver;
                    Object state = this.captured;
                    // Compares by reference. The result is true only when current is the very same
                    // object as state and state is neither a Data nor a Final state of datastore's
                    // SingleProcessDataStore (package-private classes there, so matched by name).
                    String stateClass = state.getClass().getName();
                    return Boolean.valueOf(!(stateClass.equals("androidx.datastore.core.Data") || stateClass.equals("androidx.datastore.core.Final")) && current == state);
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    androidx.lifecycle.LifecycleCoroutineScopeImpl owner = (androidx.lifecycle.LifecycleCoroutineScopeImpl) this.captured;
                    androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle$lifecycle_common();
                    // Lifecycle states order DESTROYED below INITIALIZED, so the else branch runs
                    // only for a destroyed lifecycle. In that case the scope's Job, if there is
                    // one, is cancelled instead of registering the owner as an observer.
                    if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(owner);
                    } else {
                        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    // The receiver scope's context is passed to runInterruptible, so the block
                    // runs within that context.
                    kotlin.coroutines.CoroutineContext context = ((CoroutineScope) this.receiver).getCoroutineContext();
                    kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) this.captured;
                    // runInterruptible's body: the block runs on this thread, and an interrupt
                    // from the parent's cancellation becomes a CancellationException.
                    return InterruptibleKt.runInterruptible(context, block, this);
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones such as IOException, leaves invokeSuspend
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by kinds 0, 3 and 4, whose receiver is set up front and then copied by create.
     */
    public MediaJob(Object receiver, Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.captured = captured;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
