/*
 * Resume frame for MessageRepository.ensureConversationLoaded: the repository is fixed at
 * construction, and each invokeSuspend records the resumed value, then calls
 * ensureConversationLoaded with this frame.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureConversationLoadedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public EnsureConversationLoadedContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set; the lower bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.repository.ensureConversationLoaded(this);
    }
}
