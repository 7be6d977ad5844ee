/*
 * Resume frame for ConversationStore.fetchConversations, the suspend call that GETs the
 * conversations list; resuming stores the value and re-enters fetchConversations with this frame.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConversationsContinuation extends ContinuationImpl {
    public final ConversationStore store;
    public Object result;
    public int label;

    public FetchConversationsContinuation(ConversationStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31, keeping the rest.
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchConversations(this);
    }
}
