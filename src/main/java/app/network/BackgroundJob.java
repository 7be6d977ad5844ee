/*
 * Runs six small background tasks chosen by kind. Kind 0 reads an OkHttp response body as text,
 * kind 1 converts a GIF file to an MP4 beside it, kind 2 logs a remote config fetch error, kind 3
 * decodes payload bytes into a bitmap, kind 4 always throws, and the last kind clears a coil
 * request. Every body first rethrows a failed resume value, then works only on subject.
 */
package app.network;

import app.media.EncodedPayload;
import app.media.FileSource;
import app.media.VideoEncoder;
import app.media.VideoSpec;

import kotlin.io.FilesKt;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import t4.o_2;

import okhttp3.Response;
import okhttp3.ResponseBody;

import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.math.MathKt;

/**
 * One two-argument suspend lambda class serving six jobs chosen by kind; create copies it, invoke runs
 * the copy and invokeSuspend holds each body.
 */
public final class BackgroundJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in create, invoke and invokeSuspend; 0 to 4 have their own cases and any
     * other value takes the last one.
     */
    public final int kind;
    /**
     * Input of the run: a Response, File, message String, EncodedPayload or coil manager depending
     * on kind. Kind 2 takes it from create's value instead.
     */
    public Object subject;

    public BackgroundJob(Object subject, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.subject = subject;
    }

    /**
     * Copies kind and subject for every kind but 2, whose copy gets the value argument as its
     * subject.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new BackgroundJob((Response) this.subject, completion, 0);
            case 1:
                return new BackgroundJob((File) this.subject, completion, 1);
            case 2:
                // The two-argument constructor sets kind 2 but no subject, so it is assigned here.
                BackgroundJob backgroundJob = new BackgroundJob(2, completion);
                backgroundJob.subject = value;
                return backgroundJob;
            case 3:
                return new BackgroundJob((EncodedPayload) this.subject, completion, 3);
            case 4:
                return new BackgroundJob(this.subject, completion, 4);
            default:
                return new BackgroundJob((coil.request.ViewTargetRequestManager) this.subject, completion, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Each invocation runs a fresh copy from create, so no state is shared between runs.
                return ((BackgroundJob) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundJob) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                BackgroundJob job = (BackgroundJob) create((String) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // Kinds 2 and 5 run only for effect, so invoke returns Unit whatever invokeSuspend yields.
                job.invokeSuspend(unit);
                return unit;
            }
            case 3:
                return ((BackgroundJob) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((BackgroundJob) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default: {
                BackgroundJob job = (BackgroundJob) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // Rethrows the exception if the resumed value is a failed Result, so no body runs
                // after a failure.
                ResultKt.throwOnFailure(obj);
                ResponseBody body = ((Response) this.subject).body();
                Object text = null;
                if (body != null) {
                    try {
                        // A read failure leaves as an unchecked throw through sneakyThrow, so
                        // invokeSuspend needs no throws clause.
                        text = body.string();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
                // A missing body or null text gives an empty string, so callers never get null
                // from kind 0.
                return text == null ? "" : text;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                File gifFile = (File) this.subject;
                File parentFile = gifFile.getParentFile();
                String name = gifFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // When d1 returns -1 the whole name is kept before .mp4 is added.
                int dot = o_2.d1(name, ".");
                if (dot != -1) {
                    name = name.substring(0, dot);
                    Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                }
                File mp4File = new File(parentFile, name.concat(".mp4"));
                FileSource result = null;
                // Only GIFs of at most 20 MiB are converted
                if (gifFile.length() <= 20971520L) {
                    byte[] bytes = FilesKt.readBytes(gifFile);
                    // A null Movie means the bytes did not decode, and the job returns null
                    // without writing a file.
                    Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
                    if (movie != null) {
                        int width = movie.width();
                        int height = movie.height();
                        int duration = movie.duration();
                        VideoSpec spec;
                        // Non-positive sizes or durations and clips longer than 30000 ms get no
                        // spec, so nothing is encoded and null is returned.
                        if (width > 0 && height > 0 && duration > 0 && duration <= 30000) {
                            // Longer side at most 480 px, both sides rounded to multiples of 16
                            double scale = Math.min(1.0, 480.0 / Math.max(width, height));
                            double block = 16;
                            // For a 640x360 GIF, scale is 0.75; 480/16 = 30 gives 480 and 270/16 =
                            // 16.875 rounds to 17, giving 272. Scale never exceeds 1, and the max
                            // keeps each side at least 16.
                            int videoWidth = Math.max(16, MathKt.roundToInt(width * scale / block) * 16);
                            int videoHeight = Math.max(16, MathKt.roundToInt(height * scale / block) * 16);
                            // 25 frames per second rounded up, at least 2: a 2000 ms clip gives 50
                            // frames; a 30 ms clip gives ceil(0.75) = 1, raised to 2.
                            int frameCount = Math.max(2, (int) Math.ceil(duration * 25 / 1000.0));
                            // Falls as duration grows and is capped at 1,200,000: a 2000 ms clip
                            // hits the cap, while 30000 ms gives 22,649,241.6 / 30 truncated to
                            // 754,974.
                            int bitRate = Math.min(1200000, (int) (2.26492416E07 / (duration / 1000.0)));
                            spec = new VideoSpec(videoWidth, videoHeight, duration, frameCount, bitRate);
                        } else {
                            spec = null;
                        }
                        if (spec != null) {
                            try {
                                VideoEncoder.encode(movie, spec, mp4File);
                                long length = mp4File.length();
                                // Keep only non-empty results of at most 3 MiB
                                if (1L <= length && length < 3145729L) {
                                    result = new FileSource(mp4File);
                                }
                            } catch (Exception e) {
                                // Encoder errors are logged, not rethrown, and leave result null.
                                Log.w("GifToMp4", "GIF did not encode: " + e);
                            }
                            if (result == null) {
                                // Runs when encoding threw or the output size was out of range, so
                                // a null result does not keep the MP4.
                                mp4File.delete();
                            }
                        }
                    }
                }
                return result;
            }
            case 2:
                ResultKt.throwOnFailure(obj);
                // The logged text is the string handed to invoke, through create's value argument.
                Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.subject);
                return Unit.INSTANCE;
            case 3: {
                ResultKt.throwOnFailure(obj);
                byte[] bytes = ((EncodedPayload) this.subject).data;
                // decodeByteArray returns null for bytes it cannot decode, so kind 3 may return
                // null.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                // R8 merged coil's DiskLruCache cleanup coroutine (trim to size, rewrite the
                // journal) into this class. It works on the cache's private state and runs only
                // inside coil itself.
                throw new UnsupportedOperationException("coil DiskLruCache internals");
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // Detaches the current request, if any, and always clears it afterwards.
                coil.request.ViewTargetRequestManager manager = (coil.request.ViewTargetRequestManager) this.subject;
                manager.setRequest(null);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Called only from create for kind 2.
     */
    public BackgroundJob(int arity, Continuation completion) {
        super(arity, completion);
        this.kind = 2;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
