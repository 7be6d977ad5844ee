/*
 * Carries MessageRepository.refreshMessages across a suspension. When the awaited work resumes it,
 * invokeSuspend records the value in result and calls refreshMessages again with itself.
 */
package app.account;

import app.velvilin.lite.api.Self;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshMessagesContinuation extends ContinuationImpl {
    public Self self;
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public RefreshMessagesContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the step in the low bits, so label 3 turns into -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshMessages(this);
    }
}
