package app.media;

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

import q3.u0_2;

import w4.X_2;
import w4.p0_2;

/**
 * Runs one of eight coroutine bodies chosen by kind; captured is the value each body closes over,
 * and receiver holds the per-run argument.
 */
public final class MediaJob extends d4.i implements k4.p_2 {

    // Selects which of the merged coroutine bodies this instance runs.
    public final int kind;
    public final Object captured;
    public Object receiver;

    /**
     * Used by kinds 1, 2, 5, 6 and 7, whose receiver is filled in later by e from the value passed
     * at start.
     */
    public MediaJob(Object captured, b4.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Builds a fresh instance for each run so that runs never share receiver. Kinds 0, 3 and 4
     * copy receiver from this instance. The others take it from value.
     */
    @Override
    public final b4.c_2 e(b4.c_2 continuation, Object value) {
        switch (this.kind) {
            case 0:
                return new MediaJob((O4.w_2) this.receiver, (File) this.captured, continuation, 0);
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
                MediaJob mediaJob5 = new MediaJob((a0.z_2) this.captured, continuation, 5);
                mediaJob5.receiver = value;
                return mediaJob5;
            case 6:
                MediaJob mediaJob6 = new MediaJob((androidx.lifecycle.p_2) this.captured, continuation, 6);
                mediaJob6.receiver = value;
                return mediaJob6;
            default:
                MediaJob mediaJob7 = new MediaJob((I4.e_2) this.captured, continuation, 7);
                mediaJob7.receiver = value;
                return mediaJob7;
        }
    }

    /**
     * Starts a fresh instance and runs its body. Kinds 1, 2 and 6 always report Unit, whatever m
     * returns.
     */
    @Override
    public final Object j(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                w4.t_2 scope = (w4.t_2) value;
                return ((MediaJob) e((b4.c_2) continuation, scope)).m(Unit.INSTANCE);
            case 1:
                MediaJob mediaJob = (MediaJob) e((b4.c_2) continuation, (w4.t_2) value);
                Unit unit = Unit.INSTANCE;
                mediaJob.m(unit);
                return unit;
            case 2:
                MediaJob mediaJob2 = (MediaJob) e((b4.c_2) continuation, (d0.b_2) value);
                Unit unit2 = Unit.INSTANCE;
                mediaJob2.m(unit2);
                return unit2;
            case 3:
                w4.t_2 scope2 = (w4.t_2) value;
                return ((MediaJob) e((b4.c_2) continuation, scope2)).m(Unit.INSTANCE);
            case 4:
                w4.t_2 scope3 = (w4.t_2) value;
                return ((MediaJob) e((b4.c_2) continuation, scope3)).m(Unit.INSTANCE);
            case 5:
                a0.z_2 state = (a0.z_2) value;
                return ((MediaJob) e((b4.c_2) continuation, state)).m(Unit.INSTANCE);
            case 6:
                MediaJob mediaJob3 = (MediaJob) e((b4.c_2) continuation, (w4.t_2) value);
                Unit unit3 = Unit.INSTANCE;
                mediaJob3.m(unit3);
                return unit3;
            default:
                w4.t_2 scope4 = (w4.t_2) value;
                return ((MediaJob) e((b4.c_2) continuation, scope4)).m(Unit.INSTANCE);
        }
    }

    @Override
    public final Object m(Object result) {
        // Any Throwable from a body leaves unchanged, including checked ones.
        try {
            switch (this.kind) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    O4.w_2 response = (O4.w_2) this.receiver;
                    byte[] bytes;
                    try {
                        O4.y_2 body = response.v;
                        if (body == null) {
                            throw new IOException("no body");
                        }
                        // 6291456 is 6 × 1024 × 1024, so 6 MiB is the cap on the picture bytes.
                        if (!response.d() || body.d() > 6291456L) {
                            throw new IOException("no picture (" + response.s + ")");
                        }
                        c5.k_2 source = body.l();
                        // Asking for one byte past the cap means a buffer larger than 6291456
                        // proves the body is oversized, without reading all of it.
                        source.j(6291457L);
                        if (source.b().q > 6291456L) {
                            throw new IOException("picture too large");
                        }
                        c5.i buffer = source.b();
                        bytes = buffer.t(buffer.q);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            u0_2.O(response, e);
                        }
                    }
                    // Reached only when the try block finished. On any failure the catch has
                    // already passed the response and the error to u0_2.O before rethrowing.
                    response.close();
                    WebDownloader downloader = WebDownloader.instance;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the dimensions, so an image that cannot be
                    // decoded leaves encoded null and the method returns null.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    X3.g_2 encoded = null;
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        int width = options.outWidth;
                        int height = options.outHeight;
                        List sizes = WebDownloader.sizes;
                        int sampleTarget = ((Number) Y3.i.j0(sizes)).intValue();
                        int maxSide = Math.max(width, height);
                        int sampleSize = 1;
                        // Doubles the sample size while the halved longest side still reaches
                        // sampleTarget. For 4000×3000 with a target of 1024: 4000/2 = 2000 keeps
                        // 2, and 4000/4 = 1000 stops, giving a decoded longest side of 2000.
                        while (maxSide / (sampleSize * 2) >= sampleTarget) {
                            sampleSize *= 2;
                        }
                        options2.inSampleSize = sampleSize;
                        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options2);
                        if (decoded != null) {
                            try {
                                // Tries each size in list order and keeps the first WebP that
                                // fits. If none fits, encoded stays null.
                                Iterator iterator = sizes.iterator();
                                while (iterator.hasNext()) {
                                    int size = ((Number) iterator.next()).intValue();
                                    X3.g_2 scaledSize = VideoEncoder.scaleSize(decoded.getWidth(), decoded.getHeight(), size);
                                    int scaledWidth = ((Number) scaledSize.p).intValue();
                                    int scaledHeight = ((Number) scaledSize.q).intValue();
                                    // Reuses decoded when no scaling is needed, so it must not be
                                    // recycled here.
                                    Bitmap scaled = (scaledWidth == decoded.getWidth() && scaledHeight == decoded.getHeight()) ? decoded : Bitmap.createScaledBitmap(decoded, scaledWidth, scaledHeight, true);
                                    byte[] webp;
                                    try {
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32768);
                                        // WEBP_LOSSY exists only from API 30, and older releases
                                        // take the plain WEBP format. Quality is 70.
                                        webp = scaled.compress(Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP, 70, byteArrayOutputStream) ? byteArrayOutputStream.toByteArray() : null;
                                    } finally {
                                        // decoded is still needed for the remaining sizes and is
                                        // recycled once, after the loop.
                                        if (scaled != decoded) {
                                            scaled.recycle();
                                        }
                                    }
                                    if (webp != null) {
                                        int length = webp.length;
                                        // Accepts 1 to 122880 bytes (120 × 1024). An empty output
                                        // is never accepted.
                                        if (1 <= length && length < 122881) {
                                            // The ratio is width over height, so 800×600 gives
                                            // about 1.333. It is null when either side is zero.
                                            Double aspectRatio = (scaledWidth <= 0 || scaledHeight <= 0) ? null : Double.valueOf((double) scaledWidth / scaledHeight);
                                            encoded = new X3.g_2(webp, aspectRatio);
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
                        byte[] webpBytes = (byte[]) encoded.p;
                        Double aspectRatio = (Double) encoded.q;
                        WebDownloader downloader2 = WebDownloader.instance;
                        File file = new File(baseDir, "link");
                        file.mkdirs();
                        // Files in the link directory older than one hour (3600000 ms) are removed
                        // before each new write, which bounds its growth.
                        long cutoff = System.currentTimeMillis() - 3600000L;
                        File[] files = file.listFiles();
                        // listFiles returns null when the directory cannot be read, and then the
                        // cleanup is skipped.
                        if (files != null) {
                            for (File oldFile : files) {
                                if (oldFile.lastModified() < cutoff) {
                                    oldFile.delete();
                                }
                            }
                        }
                        // nanoTime gives each write its own name, so earlier files are left
                        // untouched until they age out.
                        File imageFile = new File(file, System.nanoTime() + ".webp");
                        i4.j_2.V0(imageFile, webpBytes);
                        encodedImage = new EncodedImage(webpBytes, imageFile, aspectRatio);
                    }
                    return encodedImage;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    w4.t_2 scope = (w4.t_2) this.receiver;
                    BaseActivity baseActivity = (BaseActivity) this.captured;
                    // Launches four independent children in scope. This body returns without
                    // waiting for them.
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 0), 3);
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 1), 3);
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 2), 3);
                    w4.v_2.m(scope, null, new PremiumInitTask(baseActivity, null, 3), 3);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    d0.b_2 preferences = (d0.b_2) this.receiver;
                    String value = (String) this.captured;
                    d0.d_2 key = PrefKeys.textKey;
                    Intrinsics.checkNotNullParameter(key, "key");
                    preferences.b(key, value);
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    String escapedLt = CssColorSanitizer.ESCAPED_LT;
                    String html = (String) this.receiver;
                    ReaderActivity activity = (ReaderActivity) this.captured;
                    String url = activity.url;
                    String background = ReaderActivity.themeColor(activity, 2130903722);
                    String ink = ReaderActivity.themeColor(activity, 2130903724);
                    String muted = ReaderActivity.themeColor(activity, 2130903732);
                    String accent = ReaderActivity.themeColor(activity, 2130903720);
                    String line = ReaderActivity.themeColor(activity, 2130903728);
                    double fontScale = activity.getResources().getConfiguration().fontScale;
                    String readabilityJs = ReaderActivity.readAsset(activity, "Readability.js");
                    String readerJs = ReaderActivity.readAsset(activity, "reader.js");
                    String readerCss = ReaderActivity.readAsset(activity, "reader.css");
                    Intrinsics.checkNotNullParameter(html, "html");
                    Intrinsics.checkNotNullParameter(url, "url");
                    // Fall back to 1 for NaN, infinite or non-positive scales.
                    if (!(Math.abs(fontScale) <= Double.MAX_VALUE) || !(fontScale > 0.0)) {
                        fontScale = 1.0;
                    }
                    String safeBackground = CssColorSanitizer.sanitize(background);
                    String safeInk = CssColorSanitizer.sanitize(ink);
                    String safeMuted = CssColorSanitizer.sanitize(muted);
                    String safeAccent = CssColorSanitizer.sanitize(accent);
                    String safeLine = CssColorSanitizer.sanitize(line);
                    // Whole scales print without a fraction, so 1.0 becomes "1" and 1.15 stays
                    // "1.15". The 1E15 bound keeps the long cast within exact integer range.
                    String scale = fontScale == Math.floor(fontScale) && Math.abs(fontScale) < 1E15 ? String.valueOf((long) fontScale)
                            : String.valueOf(fontScale);
                    String[] parts = new String[9];
                    parts[0] = "<!doctype html><html><head><meta charset=\"utf-8\">";
                    parts[1] = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
                    // The page allows only inline scripts and styles and allows no network
                    // fetches, fonts, frames or form posts. Images may still come from http, https
                    // and data URLs.
                    parts[2] = "<meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; script-src 'unsafe-inline'; style-src 'unsafe-inline'; img-src https: http: data:; font-src 'none'; connect-src 'none'; frame-src 'none'; form-action 'none'; base-uri 'none'\">";
                    StringBuilder builder = new StringBuilder(":root{--bg:").append(safeBackground).append(";--ink:").append(safeInk).append(";--muted:");
                    builder.append(safeMuted).append(";--accent:").append(safeAccent).append(";--line:");
                    String rootVariables = builder.append(safeLine).append(";--scale:").append(scale).append("}").toString();
                    // Insertion order fixes html before url in the serialized page object.
                    Map map = new LinkedHashMap<>();
                    L4.E_2 htmlElement = L4.n_2.b(t4.o_2.m1(html, 2097152));
                    Intrinsics.checkNotNullParameter(htmlElement, "element");
                    map.put("html", htmlElement);
                    L4.E_2 urlElement = L4.n_2.b(url);
                    Intrinsics.checkNotNullParameter(urlElement, "element");
                    map.put("url", urlElement);
                    L4.z_2 page = new L4.z_2(map);
                    parts[3] = "<style>" + rootVariables + "</style><style>" + readerCss + "</style>";
                    // The page data is set before Readability.js and reader.js, which run in
                    // document order, so window.__PAGE__ already exists when they start.
                    parts[4] = "</head><body><main id=\"reader\"></main>";
                    // Escape characters that could end the script element or break the JS literal.
                    parts[5] = "<script>window.__PAGE__="
                            + t4.w_2.O0(t4.w_2.O0(t4.w_2.O0(t4.w_2.O0(t4.w_2.O0(page.toString(), "<", CssColorSanitizer.ESCAPED_LT), ">",
                            CssColorSanitizer.ESCAPED_GT), "&", CssColorSanitizer.ESCAPED_AMP), "\u2028", CssColorSanitizer.ESCAPED_LINE_SEP), "\u2029", CssColorSanitizer.ESCAPED_PARA_SEP)
                            + ";</script>";
                    parts[6] = "<script>" + readabilityJs + "</script>";
                    parts[7] = "<script>" + readerJs + "</script>";
                    parts[8] = "</body></html>";
                    // The nine parts are joined with no separator, in array order.
                    return Y3.i.p0((Iterable) Y3.j_2.X(parts), "", null, null, null, 62);
                }
                case 4: {
                    String str = (String) this.captured;
                    ResultKt.throwOnFailure(result);
                    File file4;
                    O4.w_2 response;
                    try {
                        Activity activity = (Activity) this.receiver;
                        File cacheDir = activity.getCacheDir();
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
                        // Takes the last 48 characters at most, or the whole string when it is
                        // shorter. The same URL therefore always maps to the same file, and a
                        // repeat share overwrites it.
                        String tail = string.substring(cleanedLength - (48 > cleanedLength ? cleanedLength : 48));
                        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                        file4 = new File(dir, "share-" + tail + ".png");
                        ServiceLocator serviceLocator = ServiceLocator.instance;
                        O4.t_2 client = ServiceLocator.getMediator();
                        L0.e_2 request = new L0.e_2();
                        request.s(str);
                        response = client.b(request.i()).f();
                    } catch (IOException unused) {
                        return null;
                    }
                    try {
                        boolean saved;
                        try {
                            O4.y_2 body = response.v;
                            // The file is written only for a successful response that has a body.
                            // Otherwise the result is null and nothing is created.
                            if (!response.d() || body == null) {
                                saved = false;
                            } else {
                                FileOutputStream fileOutputStream = new FileOutputStream(file4);
                                try {
                                    c3.b_2.k(body.l().G(), fileOutputStream);
                                } catch (Throwable th) {
                                    try {
                                        throw th;
                                    } finally {
                                        u0_2.O(fileOutputStream, th);
                                    }
                                }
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
                    a0.z_2 current = (a0.z_2) this.receiver;
                    a0.z_2 state = (a0.z_2) this.captured;
                    // Compares by reference. The result is true only when current is the very same
                    // object as state and state is neither an a0.b_2 nor an a0.e_2.
                    return Boolean.valueOf(!(state instanceof a0.b_2 || state instanceof a0.e_2) && current == state);
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    w4.t_2 scope = (w4.t_2) this.receiver;
                    androidx.lifecycle.p_2 owner = (androidx.lifecycle.p_2) this.captured;
                    androidx.lifecycle.o_2 lifecycle = owner.p;
                    // The lifecycle.g(owner) call runs only from INITIALIZED upward. Otherwise
                    // d(null) is called on the scope's X_2 element, if the scope has one.
                    if (lifecycle.j().compareTo(androidx.lifecycle.n_2.INITIALIZED) >= 0) {
                        lifecycle.g(owner);
                    } else {
                        X_2 job = (X_2) scope.c().k(w4.r_2.q);
                        if (job != null) {
                            job.d(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    b4.h_2 context = ((w4.t_2) this.receiver).c();
                    I4.e_2 block = (I4.e_2) this.captured;
                    try {
                        // Lets the interrupt handler below compile; the block may throw it unchecked.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        p0_2 threadState = new p0_2();
                        threadState.u = w4.v_2.l(w4.v_2.i(context), true, threadState);
                        AtomicIntegerFieldUpdater updater = p0_2.v;
                        // Retries when the compare-and-set loses a race. States 2 and 3 fall
                        // through to run the block, and any other non-zero state goes to p0_2.n.
                        while (true) {
                            int state = updater.get(threadState);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    p0_2.n(state);
                                    throw null;
                                }
                            } else if (!updater.compareAndSet(threadState, state, 0)) {
                                continue;
                            }
                            try {
                                return block.a();
                            } finally {
                                // Runs whether block.a returns or throws.
                                threadState.m();
                            }
                        }
                    } catch (InterruptedException e) {
                        // Turns an interrupt into cancellation and keeps the interrupt as the
                        // cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MediaJob(Object receiver, Object captured, b4.c_2 continuation, int kind) {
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
