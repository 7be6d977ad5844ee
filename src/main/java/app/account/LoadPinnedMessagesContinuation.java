/*
 * Resume frame for MessageRepository.loadPinnedMessages, carrying an ApiDefaults field next to
 * result and label; on resume it saves the incoming value and re-enters loadPinnedMessages with
 * itself as continuation.
 */
package app.account;

import app.velvilin.lite.api.ApiDefaults;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPinnedMessagesContinuation extends ContinuationImpl {
    public ApiDefaults defaults;
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public LoadPinnedMessagesContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the resume point in the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPinnedMessages(this);
    }
}
