/*
 * Turns an animated Movie into an H.264 video file. encode draws each frame onto a reused bitmap
 * at 25 frames per second, writes its pixels into the codec's YUV input image with convertToYuv,
 * and drains encoded output into a MediaMuxer until the end marker it queued comes back. Sizing
 * helpers sit beside it: scaleSize shrinks dimensions to fit a longest side, and rungsFor lists
 * Rung size and quality steps built from the shared qualities array.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import util.UiUtils;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class VideoEncoder {
    /**
     * Five descending qualities, each paired with the full edge in rungsFor.
     */
    public static final int[] qualities = {80, 60, 45, 30, 20};

    /**
     * On any failure, the bitmap, the codec and the muxer (if it was created) are released, and
     * the original error is rethrown unchanged.
     */
    public static void encode(Movie movie, VideoSpec settings, File file) throws IOException {
        try {
            int width = settings.width;
            int duration = settings.duration;
            int height = settings.height;
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
            // 2135033992 is COLOR_FormatYUV420Flexible.
            format.setInteger("color-format", 2135033992);
            format.setInteger("bitrate", settings.bitrate);
            // This must stay in step with the divisor 25 in the frame-time formula below, which
            // places frame n at n * 40 ms.
            format.setInteger("frame-rate", 25);
            format.setInteger("i-frame-interval", 1);
            MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
            Intrinsics.checkNotNullExpressionValue(codec, "createEncoderByType(...)");
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            Canvas canvas = new Canvas(bitmap);
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            // The scale factors map the movie's own size onto the target frame; for example, a
            // 200x100 movie into 400x200 gives 2.0 on both axes.
            float scaleX = (float) width / movie.width();
            float scaleY = (float) height / movie.height();
            MediaMuxer muxer = null;
            Throwable failure;
            // Failures in setup or while feeding input break to outer. Failures while draining
            // break to inner and are copied into failure. Both reach the same cleanup before
            // rethrowing.
            outer: {
                int frameIndex;
                try {
                    codec.configure(format, null, null, 1);
                    codec.start();
                    frameIndex = 0;
                    // The muxer is created last, so if configure or start throws it is still null,
                    // which the cleanup checks before releasing it.
                    muxer = new MediaMuxer(file.getAbsolutePath(), 0);
                } catch (Throwable e1) {
                    failure = e1;
                    break outer;
                }
                Throwable failure1;
                inner: {
                    MediaCodec.BufferInfo info;
                    int inputDone;
                    int trackIndex;
                    try {
                        info = new MediaCodec.BufferInfo();
                        inputDone = 0;
                        // trackIndex stays -1 until the codec reports its output format, and no
                        // sample is written before then.
                        trackIndex = -1;
                    } catch (Throwable e2) {
                        failure1 = e2;
                        break inner;
                    }
                    while (true) {
                        feed: {
                            try {
                                if (inputDone != 0) {
                                    break feed;
                                }
                            } catch (Throwable e2) {
                                failure1 = e2;
                                break;
                            }
                            try {
                                int inputIndex = codec.dequeueInputBuffer(10000L);
                                if (inputIndex >= 0) {
                                    // After the last frame, an empty buffer flagged 4 is queued
                                    // with a time of duration * 1000 microseconds, so 2,000 ms
                                    // becomes 2,000,000. Draining stops when this flag comes back.
                                    if (frameIndex >= settings.frameCount) {
                                        codec.queueInputBuffer(inputIndex, 0, 0, duration * 1000L, 4);
                                        inputDone = 1;
                                    } else {
                                        // Frame n is shown at n * 1000 / 25 ms, clamped to
                                        // duration - 1 so the movie is never asked past its end.
                                        // With a duration of 100, frame 3 at 120 ms draws the
                                        // movie at 99 ms.
                                        int timeMs = frameIndex * 1000 / 25;
                                        int seekMs = duration - 1;
                                        if (timeMs <= seekMs) {
                                            seekMs = timeMs;
                                        }
                                        movie.setTime(seekMs);
                                        // The bitmap is filled with -1, opaque white, before each
                                        // draw because it is reused, and transparent movie areas
                                        // would otherwise show the previous frame.
                                        canvas.drawColor(-1);
                                        canvas.save();
                                        canvas.scale(scaleX, scaleY);
                                        movie.draw(canvas, 0.0F, 0.0F);
                                        canvas.restore();
                                        int stride = settings.width;
                                        // The stride equals the width, so pixels holds rows back
                                        // to back, as convertToYuv indexes them.
                                        bitmap.getPixels(pixels, 0, stride, 0, 0, stride, settings.height);
                                        Image inputImage = codec.getInputImage(inputIndex);
                                        if (inputImage == null) {
                                            throw new IllegalStateException("no input image");
                                        }
                                        convertToYuv(pixels, width, height, inputImage);
                                        // The size is one 4:2:0 frame: one luma byte per pixel
                                        // plus half as much chroma, so 320x240 gives 76,800 * 3 /
                                        // 2 = 115,200. The time is in microseconds.
                                        codec.queueInputBuffer(inputIndex, 0, pixelCount * 3 / 2, timeMs * 1000L, 0);
                                        frameIndex++;
                                    }
                                }
                            } catch (Throwable e2) {
                                failure = e2;
                                break outer;
                            }
                        }
                        try {
                            // Each dequeue waits up to 10,000 microseconds, so each pass feeds at
                            // most one frame and drains at most one buffer.
                            int outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                            // -2 is INFO_OUTPUT_FORMAT_CHANGED: the track can be added now.
                            if (outputIndex == -2) {
                                trackIndex = muxer.addTrack(codec.getOutputFormat());
                                muxer.start();
                                continue;
                            }
                            // Other negative indices carry no buffer, and the loop simply tries
                            // again.
                            if (outputIndex < 0) {
                                continue;
                            }
                            ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                            int isCodecConfig = (info.flags & 2) != 0 ? 1 : 0;
                            // Only non-empty, non-config data is written, and only once the track
                            // exists. The buffer is first narrowed to the sample's offset and
                            // size.
                            if (outputBuffer != null && (info.size > 0 && isCodecConfig == 0 && trackIndex >= 0)) {
                                ((Buffer) outputBuffer).position(info.offset);
                                ((Buffer) outputBuffer).limit(info.offset + info.size);
                                muxer.writeSampleData(trackIndex, outputBuffer, info);
                            }
                            // Every dequeued buffer goes back to the codec, written or not, so the
                            // codec can reuse it.
                            codec.releaseOutputBuffer(outputIndex, false);
                            if ((info.flags & 4) == 0) {
                                continue;
                            }
                            // Flag 4 on the output marks the end: the muxer is stopped, then the
                            // success cleanup runs and the method returns.
                            muxer.stop();
                        } catch (Throwable e2) {
                            failure1 = e2;
                            break;
                        }
                        bitmap.recycle();
                        try {
                            codec.stop();
                        } catch (Throwable e2) {
                            ResultKt.createFailure(e2);
                        }
                        codec.release();
                        try {
                            muxer.release();
                        } catch (Throwable e2) {
                            ResultKt.createFailure(e2);
                        }
                        return;
                    }
                }
                failure = failure1;
            }
            // Stop and release errors here are discarded, so the failure recorded above is what
            // gets thrown, not a cleanup error.
            bitmap.recycle();
            try {
                codec.stop();
            } catch (Throwable stopError) {
                ResultKt.createFailure(stopError);
            }
            codec.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Throwable releaseError) {
                    ResultKt.createFailure(releaseError);
                }
            }
            throw failure;
        } catch (Throwable unexpected) {
            // The error is rethrown through sneakyThrow, so checked exceptions such as IOException
            // leave unwrapped.
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Returns seven rungs: the given edge at each of the five qualities, then 75% and 50% of the
     * edge at quality 40. For edge 512 that is 512 at 80, 60, 45, 30 and 20, then 384 at 40 and
     * 256 at 40.
     */
    public static ArrayList<Rung> rungsFor(int edge) {
        ArrayList list = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            int quality = qualities[index];
            list.add(new Rung(edge, quality));
        }
        double scaled;
        return (ArrayList) CollectionsKt.plus(CollectionsKt.plus(list, new Rung(UiUtils.roundDoubleToInt(0.75 * (scaled = edge)), 40)), new Rung(UiUtils.roundDoubleToInt(scaled * 0.5), 40));
    }

    /**
     * Fits width and height inside maxSide while keeping the aspect ratio; for example, 1920x1080
     * with a limit of 640 gives a ratio of 1/3 and 640x360. Sizes already within the limit, or
     * with a zero or negative side, come back unchanged. Each scaled side is at least 1.
     */
    public static Pair<Integer, Integer> scaleSize(int width, int height, int maxSide) {
        Integer limit;
        if (width > 0 && height > 0 && Math.max(width, height) > maxSide) {
            limit = maxSide;
        } else {
            limit = null;
        }
        if (limit != null) {
            double ratio = (double) limit.intValue() / Math.max(width, height);
            Integer scaledWidth = Math.max(1, UiUtils.roundDoubleToInt(width * ratio));
            Integer scaledHeight = Math.max(1, UiUtils.roundDoubleToInt(height * ratio));
            return new Pair(scaledWidth, scaledHeight);
        }
        Integer scaledWidth = width;
        Integer scaledHeight = height;
        return new Pair(scaledWidth, scaledHeight);
    }

    // Writes ARGB pixels into the image's Y, U and V planes (4:2:0) using BT.601 integer coefficients.
    public static void convertToYuv(int[] pixels, int width, int height, Image image) {
        // Planes 0, 1 and 2 hold Y, U and V. Offsets use each plane's own row and pixel stride, so
        // the writes follow whatever layout the image reports.
        Image.Plane[] planes = image.getPlanes();
        Intrinsics.checkNotNull(planes);
        Image.Plane luma = planes[0];
        Image.Plane chromaU = planes[1];
        Image.Plane chromaV = planes[2];
        ByteBuffer yBuffer = luma.getBuffer();
        ByteBuffer uBuffer = chromaU.getBuffer();
        ByteBuffer vBuffer = chromaV.getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = pixels[row * width + col];
                int r = pixel >> 16 & 0xff;
                int g = pixel >> 8 & 0xff;
                int b = pixel & 0xff;
                int yOffset = luma.getRowStride() * row;
                // Absolute puts leave buffer positions untouched. White (255, 255, 255) gives
                // (56,228 >> 8) + 16 = 235, and black gives 16.
                yBuffer.put(luma.getPixelStride() * col + yOffset, (byte) ((b * 25 + (g * 129 + r * 66) + 128 >> 8) + 16));
                // Chroma is taken from the top-left pixel of each 2x2 block only, with no
                // averaging, so there is one U and one V value per four pixels.
                if (row % 2 == 0 && col % 2 == 0) {
                    int chromaRow = row / 2;
                    int uOffset = chromaU.getRowStride() * chromaRow;
                    int chromaCol = col / 2;
                    // For any grey pixel the U and V weights cancel to 0, so both come out as (128
                    // >> 8) + 128 = 128.
                    uBuffer.put(chromaU.getPixelStride() * chromaCol + uOffset,
                            (byte) ((b * 112 + (r * -38 - g * 74) + 128 >> 8) + 128));
                    int vOffset = chromaV.getRowStride() * chromaRow;
                    vBuffer.put(chromaV.getPixelStride() * chromaCol + vOffset,
                            (byte) ((r * 112 - g * 94 - b * 18 + 128 >> 8) + 128));
                }
            }
        }
    }

    /**
     * The cast to the erased type parameter is unchecked, so the original throwable propagates
     * unchanged. The method never returns, and its RuntimeException return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
