package elements;

import K4.M_2;

import O4.s_2;
import O4.t_2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import app.velvilin.lite.push.LiteMessagingService;
import app.velvilin.lite.ui.LinkActivity;
import app.velvilin.lite.ui.ShareActivity;
import app.velvilin.lite.ui.frames.FramesActivity;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.group.JoinRequestsActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;
import app.velvilin.lite.ui.settings.DeleteAccountActivity;
import app.velvilin.lite.ui.settings.StorageActivity;
import app.velvilin.lite.ui.thread.GalleryActivity;
import app.velvilin.lite.ui.thread.ImageViewerActivity;

import framesnav.FramesCompanion;

import groupui.GroupActivityAction;
import groupui.GroupActivityCompanion;
import groupui.GroupIntentsKt;
import groupui.GroupStatsCompanion;
import groupnav.JoinRequestsCompanion;

import java.security.Key;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import common.DeepLinkRouter;

import app.network.ApiClient;

import app.sessions.NotificationState;
import app.sessions.PushAction;

import peoplenav.NewGroupCompanion;

import app.account.SessionCipher;

import app.factory.ServiceLocator;

import W0.SettingsScreen;

import threadnav.GalleryCompanion;
import chat.ImageViewerIntents;

/**
 * Runs one of many unrelated actions picked by caseIndex. The payload must have the type its case
 * casts to, or a ClassCastException follows. Any index outside 0 to 21 runs the image decode.
 */
public final class ActionTask implements k4.a_2 {
    public final int caseIndex;
    public final Object payload;

    public ActionTask(int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public Object a() {
        // Checked exceptions from the key store and the decoder are passed on unchanged.
        try {
            switch (this.caseIndex) {
                case 0: {
                    ElementDescriptor descriptor = (ElementDescriptor) this.payload;
                    return M_2.d(descriptor, descriptor.typeParameters);
                }

                case 1: {
                    s_2 builder = ((ApiClient) this.payload).httpClient.a();
                    TimeUnit unit = TimeUnit.SECONDS;
                    l4.h_2.e(unit, "unit");
                    // Sets v to 90 seconds and x and y to 60 seconds on a builder taken from the
                    // client's httpClient, then builds a new t_2.
                    builder.v = P4.b_2.b(90L, unit);
                    builder.x = P4.b_2.b(60L, unit);
                    l4.h_2.e(unit, "unit");
                    builder.y = P4.b_2.b(60L, unit);
                    return new t_2(builder);
                }

                case 2: {
                    SessionCipher cipher = (SessionCipher) this.payload;
                    cipher.getClass();
                    // The Android key store has to be loaded, with a null parameter, before any
                    // lookup.
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    String alias = cipher.keyAlias;
                    Key storedKey = keyStore.getKey(alias, null);
                    SecretKey secretKey = null;

                    // A missing entry, or one that is not a SecretKey, leads to a new key under
                    // the same alias.
                    if (storedKey instanceof SecretKey) {
                        secretKey = (SecretKey) storedKey;
                    }

                    if (secretKey == null) {
                        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        // Purpose 3 is encrypt plus decrypt. The key is 256-bit AES for GCM, which
                        // needs NoPadding.
                        generator.init(new KeyGenParameterSpec.Builder(alias, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());


                        secretKey = generator.generateKey();

                        l4.h_2.d(secretKey, "generateKey(...)");
                    }

                    return secretKey;
                }

                case 3: {
                    PushAction push = (PushAction) this.payload;
                    int serviceDefault = LiteMessagingService.defaultValue;

                    // Neither flag is required. The result is X3.v_2.a only when kickThread is
                    // set, and null otherwise.
                    if (push.kickList) {
                        ServiceLocator locator = ServiceLocator.instance;
                        ServiceLocator.getChatStore().inbox.reload();
                    }

                    Number kickThread = push.kickThread;

                    X3.v_2 result;
                    if (kickThread != null) {
                        int notificationId = kickThread.intValue();
                        Integer activeThread = NotificationState.activeThreadId;
                        NotificationState.cancelNotification(notificationId);
                        result = X3.v_2.a;

                    } else result = null;

                    return result;
                }

                case 4: {
                    LinkActivity dataStoreActivity = (LinkActivity) this.payload;
                    DeepLinkRouter companion = LinkActivity.Companion;
                    dataStoreActivity.finish();

                    return X3.v_2.a;
                }

                case 5: {
                    ShareActivity activity = (ShareActivity) this.payload;
                    int flags = ShareActivity.DEFAULT_FLAGS;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 6: {
                    FramesActivity activity = (FramesActivity) this.payload;
                    FramesCompanion companion = FramesActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 7: {
                    GroupActivityAction activity = (GroupActivityAction) this.payload;
                    GroupActivityCompanion companion = GroupActivity.Companion;
                    activity.execute();
                    return X3.v_2.a;
                }

                case 8: {
                    GroupStatsActivity activity = (GroupStatsActivity) this.payload;
                    GroupStatsCompanion companion = GroupStatsActivity.Companion;
                    activity.loadData();

                    return X3.v_2.a;
                }

                case 9: {
                    JoinGroupActivity activity = (JoinGroupActivity) this.payload;
                    GroupIntentsKt companion = JoinGroupActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 10: {
                    JoinRequestsActivity activity = (JoinRequestsActivity) this.payload;
                    JoinRequestsCompanion companion = JoinRequestsActivity.Companion;
                    activity.loadData();
                    return X3.v_2.a;
                }

                case 11: {
                    RequestsActivity activity = (RequestsActivity) this.payload;
                    int flags = RequestsActivity.DEFAULT_FLAGS;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 12: {
                    NewGroupActivity activity = (NewGroupActivity) this.payload;
                    NewGroupCompanion companion = NewGroupActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 13: {
                    // Advances the seed and mixes it into a double in [0, 1).
                    l4.o_2 counter = (l4.o_2) this.payload;
                    int seed = counter.p;
                    int state = seed + 1831565813;
                    counter.p = state;
                    int hash1 = (state >>> 15 ^ state) * (state | 1);
                    int hash2 = hash1 ^ (hash1 >>> 7 ^ hash1) * (hash1 | 61) + hash1;

                    // The mask reads the int as unsigned, and dividing by 2^32 keeps the result
                    // below 1: 0 gives 0.0, and -1 gives about 0.99999999977.
                    return ((hash2 ^ hash2 >>> 14) & 4294967295L) / 4.294967296E9;
                }

                case 14: {
                    DeleteAccountActivity activity = (DeleteAccountActivity) this.payload;
                    int flags = DeleteAccountActivity.DEFAULT_FLAGS;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 15: {
                    SettingsScreen activity = (SettingsScreen) this.payload;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 16: {
                    StorageActivity activity = (StorageActivity) this.payload;
                    int flags = StorageActivity.DEFAULT_FLAGS;
                    GalleryActivity.Companion.getClass();
                    // The storage screen itself is the context for the gallery intent.
                    l4.h_2.e(activity, "context");
                    Class<GalleryActivity> galleryClass = GalleryActivity.class;
                    activity.startActivity(new Intent(activity, galleryClass));
                    return X3.v_2.a;
                }

                case 17: {
                    GalleryActivity activity = (GalleryActivity) this.payload;
                    GalleryCompanion companion = GalleryActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 18: {
                    ImageViewerActivity activity = (ImageViewerActivity) this.payload;
                    ImageViewerIntents companion = ImageViewerActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 19: {
                    w4.l0_2 session = (w4.l0_2) this.payload;
                    // Cancels the session with no cause.
                    session.d(null);
                    return X3.v_2.a;
                }

                case 20: {
                    l4.q_2 holder = (l4.q_2) this.payload;
                    w4.X_2 job = (w4.X_2) holder.p;

                    // If the holder has no job yet, there is nothing to cancel.
                    if (job != null) {
                        job.d(null);
                    }
                    return X3.v_2.a;
                }

                case 21: {
                    Object[] array = (Object[]) this.payload;
                    l4.h_2.e(array, "array");
                    return new J.M_2(array);
                }

                default: {
                    // Decodes the image with BitmapFactory, applying EXIF orientation, sampling and scaling.
                    a1.f_2 decoder = (a1.f_2) this.payload;
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    i1.n_2 decodeOptions = decoder.b;

                    O4.y_2 imageSource = decoder.a;
                    c5.k_2 bufferedSource = imageSource.l();
                    // Read errors from the source are kept in safeSource.q. That field is checked
                    // after each pass, so a failed read is thrown rather than hidden behind a null
                    // or partial result.
                    a1.c_2 safeSource = new a1.c_2(bufferedSource);
                    c5.C_2 sourceBuffer = c5.b_2.c(safeSource);
                    // The first pass fills only outWidth, outHeight, outMimeType and outConfig. It
                    // reads through its own wrapper over sourceBuffer, and the final decode reads
                    // sourceBuffer itself.
                    options.inJustDecodeBounds = true;
                    c5.C_2 boundsSource = c5.b_2.c(new c5.A_2(sourceBuffer));
                    BitmapFactory.decodeStream(new c5.h_2(boundsSource, 1), null, options);

                    Exception boundsError = safeSource.q;
                    if (boundsError != null) {
                        throw boundsError;
                    }
                    // This must be reset before the real decode, or no pixels come back.
                    options.inJustDecodeBounds = false;
                    Paint paint = a1.l_2.a;
                    String mimeType = options.outMimeType;
                    a1.k_2 exifPolicy = decoder.d;
                    Set set = a1.m_2.a;

                    a1.i exifData;
                    // Policy 0 ignores EXIF, 1 reads it only for MIME types in a1.m_2.a, and 2
                    // always reads it. The fall-through from 1 into 2 is deliberate.
                    switch (exifPolicy.ordinal()) {
                        case 0:
                            exifData = a1.i.c;
                            break;
                        case 1:
                            if (mimeType == null || !a1.m_2.a.contains(mimeType)) {
                                exifData = a1.i.c;
                                break;
                            }
                            // Supported MIME types read the EXIF data like case 2.

                        case 2: {
                            boolean exifFlag = i0.g_2.l;
                            c5.C_2 exifSource = c5.b_2.c(new c5.A_2(sourceBuffer));
                            c5.h_2 exifStream = new c5.h_2(exifSource, 1);
                            a1.j_2 exifInput = new a1.j_2(exifStream);
                            i0.g_2 exif = new i0.g_2(exifInput);

                            int orientation = exif.c();
                            // Orientations 2, 4, 5 and 7 are mirrored. Together with the rotation
                            // chosen below they cover all eight EXIF values; for example, 7 is a
                            // mirror plus 90 degrees.
                            boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                            int rotation;
                            switch (exif.c()) {
                                case 3:
                                case 4:
                                    rotation = 180;
                                    break;
                                case 5:
                                case 8:
                                    rotation = 270;
                                    break;
                                case 6:
                                case 7:
                                    rotation = 90;
                                    break;
                                default:
                                    rotation = 0;
                                    break;
                            }

                            a1.i orientationData = new a1.i(rotation, flipped);

                            exifData = orientationData;
                            break;
                        }
                        default:
                            throw new A0.c_2(0);
                    }

                    int rotationDegrees = exifData.b;
                    boolean isFlipped = exifData.a;

                    Exception exifError = safeSource.q;
                    if (exifError != null) {
                        throw exifError;
                    }
                    options.inMutable = false;
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (sdkVersion >= 26) {
                        ColorSpace colorSpace = decodeOptions.c;
                        if (colorSpace != null) {
                            E0.m_2.r(options, colorSpace);
                        }
                    }
                    options.inPremultiplied = decodeOptions.h;


                    Bitmap.Config config = decodeOptions.b;
                    // A flip or rotation is drawn through a Canvas into a bitmap of the decoded
                    // config, so a missing config, or one that W1.a_2.u0 accepts, becomes
                    // ARGB_8888.
                    if ((isFlipped || rotationDegrees > 0) && (config == null || W1.a_2.u0(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // JPEG has no alpha, so when g is set it can decode at 2 bytes per pixel
                    // instead of 4.
                    if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && l4.h_2.a(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // From API 26 an RGBA_F16 source keeps that config unless HARDWARE was
                    // requested.
                    options.inPreferredConfig = (sdkVersion < 26 || options.outConfig != Bitmap.Config.RGBA_F16 || config == Bitmap.Config.HARDWARE) ? config : Bitmap.Config.RGBA_F16;
                    W4.l_2 metadata = imageSource.k();
                    j1.h_2 targetSize = decodeOptions.d;

                    // When the original size is requested and the source carries a density, the
                    // image is scaled by density and never subsampled.
                    if (metadata instanceof a1.o_2 && l4.h_2.a(targetSize, j1.h_2.c)) {
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((a1.o_2) metadata).a;
                        options.inTargetDensity = decodeOptions.a.getResources().getDisplayMetrics().densityDpi;
                    } else {
                        int outWidth = options.outWidth;
                        // Bounds that are unknown or not positive mean a full-size decode with no
                        // scaling.
                        if (outWidth <= 0) {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        } else {
                            int outHeight = options.outHeight;
                            if (outHeight <= 0) {
                                options.inScaled = false;
                                options.inSampleSize = 1;
                            } else {
                                int srcWidth;
                                int srcHeight;
                                // For 90 and 270 degrees, width and height swap so the target is
                                // compared with the image as it will be shown.
                                if (rotationDegrees != 90 && rotationDegrees != 270) {
                                    srcWidth = outWidth;
                                    srcHeight = outHeight;
                                } else {
                                    srcWidth = outHeight;
                                    srcHeight = outWidth;
                                }
                                j1.g_2 scale = decodeOptions.e;
                                j1.h_2 originalSize = j1.h_2.c;
                                int dstWidth;
                                if (l4.h_2.a(targetSize, originalSize)) {
                                    dstWidth = srcWidth;
                                } else {
                                    dstWidth = n1.e_2.e(targetSize.a, scale);
                                }
                                int dstHeight;
                                if (l4.h_2.a(targetSize, originalSize)) {
                                    dstHeight = srcHeight;
                                } else {
                                    dstHeight = n1.e_2.e(targetSize.b, scale);
                                }
                                // Example: a 4000x3000 source with a 1000x1000 target gives 4 and
                                // 2 after highestOneBit(3). Ordinal 0 takes 2 and ordinal 1 takes
                                // 4.
                                int widthFactor = Integer.highestOneBit(srcWidth / dstWidth);
                                int heightFactor = Integer.highestOneBit(srcHeight / dstHeight);
                                int sampleFactor;
                                switch (scale.ordinal()) {
                                    case 0:
                                        sampleFactor = Math.min(widthFactor, heightFactor);
                                        break;
                                    case 1:
                                        sampleFactor = Math.max(widthFactor, heightFactor);
                                        break;
                                    default:
                                        throw new A0.c_2(0);
                                }
                                int sampleSize = 1;

                                // When the source is smaller than the target, highestOneBit(0) is
                                // 0, so the sample size stays at 1.
                                if (sampleFactor >= 1) {
                                    sampleSize = sampleFactor;
                                }

                                options.inSampleSize = sampleSize;
                                double sampledWidth = (double) srcWidth / sampleSize;
                                double sampledHeight = (double) srcHeight / sampleSize;
                                double scaleFactor;
                                // Continuing the example with sample 2: the sampled size is
                                // 2000x1500. Ordinal 0 scales by max(0.5, 0.667) = 0.667. With
                                // sample 4 and ordinal 1, the sampled size is 1000x750, and
                                // min(1.0, 1.333) = 1.0 means no scaling.
                                switch (scale.ordinal()) {
                                    case 0: {
                                        double widthRatio = (double) dstWidth / sampledWidth;
                                        double heightRatio = (double) dstHeight / sampledHeight;
                                        scaleFactor = Math.max(widthRatio, heightRatio);
                                        break;
                                    }
                                    case 1: {
                                        double widthRatio = (double) dstWidth / sampledWidth;
                                        double heightRatio = (double) dstHeight / sampledHeight;
                                        scaleFactor = Math.min(widthRatio, heightRatio);
                                        break;
                                    }
                                    default:
                                        throw new A0.c_2(0);
                                }
                                double finalScale;
                                // When f is set, the image is never enlarged past its sampled
                                // size.
                                if (decodeOptions.f && scaleFactor > 1.0D) {
                                    finalScale = 1.0D;
                                } else {
                                    finalScale = scaleFactor;
                                }
                                boolean unscaled = finalScale == 1.0D;
                                options.inScaled = !unscaled;
                                // The scale is expressed as a density ratio, with one side fixed
                                // at Integer.MAX_VALUE for precision. For 0.5, inDensity is
                                // MAX_VALUE and inTargetDensity is c3.b_2.O of MAX_VALUE * 0.5.
                                if (!unscaled) {
                                    if (finalScale > 1.0D) {
                                        options.inDensity = c3.b_2.O(Integer.MAX_VALUE / finalScale);
                                        options.inTargetDensity = Integer.MAX_VALUE;
                                    } else {
                                        options.inDensity = Integer.MAX_VALUE;
                                        options.inTargetDensity = c3.b_2.O(Integer.MAX_VALUE * finalScale);
                                    }
                                }
                            }
                        }
                    }
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(new c5.h_2(sourceBuffer, 1), null, options);
                    } catch (Throwable decodeFailure) {
                        // On failure, sourceBuffer goes to q3.u0_2.O together with the error
                        // before the error propagates. The success path closes sourceBuffer
                        // directly below.
                        try {
                            throw decodeFailure;
                        } finally {
                            q3.u0_2.O(sourceBuffer, decodeFailure);
                        }

                    }
                    sourceBuffer.close();
                    // A read error is checked first, so it wins over the generic null-bitmap
                    // message.
                    Exception readError = safeSource.q;
                    if (readError != null) {
                        throw readError;
                    }
                    if (bitmap == null) {
                        throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    }
                    bitmap.setDensity(decodeOptions.a.getResources().getDisplayMetrics().densityDpi);

                    if (isFlipped || rotationDegrees > 0) {
                        Matrix matrix = new Matrix();
                        // The transform turns around the centre, then shifts so the mapped bounds
                        // start at 0,0. Example: 400x300 turned 90 degrees maps to x 50..350 and y
                        // -50..350, so it moves by (-50, +50) into a 300x400 bitmap.
                        float width = bitmap.getWidth() * 0.5f;
                        float height = bitmap.getHeight() * 0.5f;
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, width, height);

                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees, width, height);
                        }


                        float bitmapHeight = bitmap.getHeight();
                        android.graphics.RectF rectF = new android.graphics.RectF(0.0f, 0.0f, bitmap.getWidth(), bitmapHeight);
                        matrix.mapRect(rectF);
                        float left = rectF.left;
                        if (left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-left, -rectF.top);
                        }
                        Bitmap transformed;
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            int rotatedWidth = bitmap.getHeight();
                            int rotatedHeight = bitmap.getWidth();
                            Bitmap.Config rotatedConfig = bitmap.getConfig();
                            transformed = Bitmap.createBitmap(rotatedWidth, rotatedHeight, rotatedConfig != null ? rotatedConfig : Bitmap.Config.ARGB_8888);
                        } else {
                            int sameWidth = bitmap.getWidth();
                            int sameHeight = bitmap.getHeight();
                            Bitmap.Config sameConfig = bitmap.getConfig();
                            transformed = Bitmap.createBitmap(sameWidth, sameHeight, sameConfig != null ? sameConfig : Bitmap.Config.ARGB_8888);
                        }

                        new Canvas(transformed).drawBitmap(bitmap, matrix, a1.l_2.a);
                        // The decoded bitmap is recycled once it has been drawn, and only the
                        // transformed copy is returned.
                        bitmap.recycle();
                        bitmap = transformed;
                    }
                    Bitmap finalBitmap = bitmap;
                    Resources resources = decodeOptions.a.getResources();

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, finalBitmap);

                    // This is true when the result was subsampled or density-scaled, so it may
                    // have less detail than the source.
                    boolean sampled = options.inSampleSize > 1 || options.inScaled;
                    return new a1.h_2(bitmapDrawable, sampled);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, propagates unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
