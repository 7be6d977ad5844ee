/*
 * Resume frame for MessageRepository.fetchConversation; besides result and label it has a
 * MutableStateFlow field, and on resume it calls fetchConversation with itself.
 */
package app.account;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConversationContinuation extends ContinuationImpl {
    public MutableStateFlow flow;
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public FetchConversationContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit this way leaves the low bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchConversation(this);
    }
}
