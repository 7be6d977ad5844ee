/*
 * Keeps the suspended state of MessageRepository.uploadImage, with a field for an EncodedPayload.
 * invokeSuspend saves the resumed value and calls uploadImage again with this object as the
 * continuation.
 */
package app.account;

import app.media.EncodedPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadImageContinuation extends ContinuationImpl {
    /**
     * The value this continuation was last resumed with; a thrown failure comes in as the
     * library's Result failure.
     */
    public Object result;
    public int label;
    public EncodedPayload payload;
    public final app.velvilin.lite.data.MessageRepository repository;

    public UploadImageContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.uploadImage(null, null, this);
    }
}
