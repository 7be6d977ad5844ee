/*
 * Grabs one representative frame from a video through MediaMetadataRetriever and returns it as
 * WebP bytes paired with the image's width-to-height ratio. The caller's block gives the retriever
 * its source. extractFrame then reads the duration, picks a frame time, scales the frame to at
 * most 640 pixels on its longer side with VideoEncoder.scaleSize, and compresses it. An Exception
 * gives a pair of nulls, and the retriever is released on every exit.
 */
package app.media;

import app.account.MediaUploader;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.ByteArrayOutputStream;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoThumbnailer {
    public final Application context;
    public final MediaUploader uploader;
    public final okhttp3.OkHttpClient httpClient;

    /**
     * The uploader and the http client must be non-null. The context is stored without a check,
     * and it is what DispatchLambda case 0 passes to setDataSource.
     */
    public VideoThumbnailer(Application context, MediaUploader uploader, okhttp3.OkHttpClient http) {
        Intrinsics.checkNotNullParameter(uploader, "uploader");
        Intrinsics.checkNotNullParameter(http, "http");
        this.context = context;
        this.uploader = uploader;
        this.httpClient = http;
    }

    public static final Pair<byte[], Double> extractFrame(VideoThumbnailer thumbnailer, Function1<? super MediaMetadataRetriever, ?> block) {
        // A retriever is created for each call and released on every exit path below, including
        // when the block throws.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Pair result;
        Exception failure;
        outer: {
            inner: {
                try {
                    try {
                        // The block runs first, so it can set the retriever's data source before
                        // any read.
                        block.invoke(retriever);
                        String durationText = retriever.extractMetadata(9);
                        Long parsed;
                        long durationMs;
                        // A missing or non-numeric duration becomes 0, which takes the fixed
                        // one-second frame time.
                        if (durationText != null && (parsed = StringsKt.toLongOrNull(durationText)) != null) {
                            durationMs = parsed;
                        } else {
                            durationMs = 0L;
                        }
                        // For example, 1,000 ms gives 500,000 µs, 2,000 ms gives 250,000 µs, and
                        // 60,000 ms gives 6,000,000 µs.
                        // Frame time in microseconds: 1 s for an unknown duration, the middle of short clips,
                        // otherwise 10% of the duration but at least 250 ms.
                        Bitmap frame = retriever.getFrameAtTime(durationMs <= 0L ? 1000000L
                                : durationMs < 1500L ? 500L * durationMs
                                : Math.max(250L, (long) (durationMs * 0.1)) * 1000L, 2);
                        // If no frame is found at that time, the inner break returns (null, null)
                        // and still releases the retriever.
                        if (frame == null) {
                            result = new Pair(null, null);
                            break inner;
                        }
                        Pair size = VideoEncoder.scaleSize(frame.getWidth(), frame.getHeight(), 640);
                        int width = ((Number) size.getFirst()).intValue();
                        int height = ((Number) size.getSecond()).intValue();
                        Bitmap bitmap;
                        // The original frame is reused when no scaling is needed, which avoids a
                        // copy; for example, 1280x720 scales to 640x360, while 480x270 stays as it
                        // is.
                        if (width == frame.getWidth() && height == frame.getHeight()) {
                            bitmap = frame;
                        } else {
                            bitmap = Bitmap.createScaledBitmap(frame, width, height, true);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(...)");
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // WEBP_LOSSY exists only from API 30, where the plain WEBP constant is
                        // deprecated; quality is 70 either way.
                        bitmap.compress(Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY
                                : Bitmap.CompressFormat.WEBP, 70, stream);
                        // The scaled copy is recycled only when it is a separate bitmap, then the
                        // original frame is recycled.
                        if (bitmap != frame) {
                            bitmap.recycle();
                        }
                        frame.recycle();
                        byte[] bytes = stream.toByteArray();
                        // The ratio is taken from the image that is returned, for example 640 /
                        // 360 ≈ 1.78, and is null if a side is 0.
                        Double ratio = width > 0 && height > 0 ? Double.valueOf((double) width / height) : null;
                        result = new Pair(bytes, ratio);
                    } catch (Exception error) {
                        result = new Pair(null, null);
                        break outer;
                    }
                } catch (Throwable error) {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {}
                    throw error;
                }
                try {
                    retriever.release();
                } catch (Exception error) {}
                return result;
            }
            try {
                retriever.release();
                return result;
            } catch (Exception error) {
                failure = error;
                return result;
            }
        }
        try {
            retriever.release();
        } catch (Exception error) {
            failure = error;
        }
        return result;
    }
}
