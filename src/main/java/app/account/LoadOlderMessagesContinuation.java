/*
 * Resume frame for MessageRepository.loadOlderMessages: the repository is set once, and each
 * resume stores the value it brings in result before calling loadOlderMessages with this frame.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOlderMessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public LoadOlderMessagesContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadOlderMessages(this);
    }
}
