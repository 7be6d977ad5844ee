/*
 * Resumption frame of ThreadActivity.uploadImage: invokeSuspend keeps the awaited value and sets
 * the sign bit of state so uploadImage sees a resumed call. It then re-enters uploadImage with a
 * null argument and this frame.
 */
package chat;

import app.velvilin.lite.ui.thread.ThreadActivity;
import app.media.EncodedImage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadImageContinuation extends ContinuationImpl {
    public final ThreadActivity activity;
    public Object value;
    public EncodedImage result;
    public int state;

    public UploadImageContinuation(ThreadActivity threadActivity, Continuation continuation) {
        super(continuation);
        this.activity = threadActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return ThreadActivity.uploadImage(activity, null, this);
    }
}
