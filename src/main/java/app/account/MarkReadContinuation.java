/*
 * Continuation frame for MessageRepository.markRead: when resumed it stores the result and calls
 * markRead again, passing itself, so the suspended call can carry on.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public MarkReadContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return this.repository.markRead(0L, this);
    }
}
