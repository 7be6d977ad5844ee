/*
 * Resume frame for MessageRepository.fetchMessages, also carrying an ApiDefaults field; when
 * resumed it saves the incoming value to result and calls fetchMessages with this frame as the
 * continuation.
 */
package app.account;

import app.velvilin.lite.api.ApiDefaults;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchMessagesContinuation extends ContinuationImpl {
    public ApiDefaults defaults;
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public FetchMessagesContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 goes on; the low bits stay.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMessages(null, this);
    }
}
