/*
 * Holds the paused state of MessageRepository.resendMessage. After each resumption, invokeSuspend
 * stores the value and calls resendMessage again, passing itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendMessageContinuation extends ContinuationImpl {
    /**
     * The value this continuation was last resumed with; a failure arrives here wrapped in the
     * library's Result failure.
     */
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public ResendMessageContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.resendMessage(0L, false, this);
    }
}
