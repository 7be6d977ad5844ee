/*
 * Coroutine body that transcodes a source Uri into an output file and returns a boxed Boolean for
 * success. create copies the captured fields into a fresh instance and records the scope, and
 * invoke then runs invokeSuspend on that instance. The transcoder is built from the exporter's
 * Application and the scope's coroutine context. Cancellation deletes the output and propagates,
 * while any other Exception deletes it and yields false.
 */
package app.media;

import android.app.Application;
import android.net.Uri;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VideoCopyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final VideoRung callback;
    public final java.io.File outputFile;
    public final FullScreenQuad exporter;
    public final Function1 block;
    public Object scope;

    public VideoCopyJob(FullScreenQuad exporter, Uri uri, java.io.File outputFile, VideoRung callback, Function1 block, Continuation continuation) {
        super(2, continuation);
        this.exporter = exporter;
        this.uri = uri;
        this.outputFile = outputFile;
        this.callback = callback;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VideoRung callback = this.callback;
        Function1 block = this.block;
        // A new instance per call keeps each run's state apart; the scope is stored for
        // invokeSuspend to read.
        VideoCopyJob job = new VideoCopyJob(this.exporter, this.uri, this.outputFile, callback, block, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        CoroutineScope scope = (CoroutineScope)o1;
        VideoCopyJob job = (VideoCopyJob) create(scope, (Continuation)o2);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean success;
        // Rethrows if the resumed result is a failure; invoke passes Unit, which goes through
        // unchanged.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope)this.scope;

        Application context = this.exporter.application;
        Uri uri = this.uri;
        java.io.File file = this.outputFile;
        VideoRung video_rung = this.callback;
        Function1 block = this.block;

        VideoTranscoder transcoder = new VideoTranscoder(context, uri, file, video_rung, block, scope.getCoroutineContext());
        // The transcoder is always released; a failed run leaves no partial output file.
        try {
            try {
                transcoder.transcode();
            } finally {
                transcoder.release();
            }
            success = true;
        }catch(CancellationException e) {
            this.outputFile.delete();
            throw e;
        }catch(Exception e) {
            success = false;
            this.outputFile.delete();
        }
        return success;

    }
}
