/*
 * Resume frame for ConversationApi3.createGroup; invokeSuspend stores what the coroutine resumed
 * with and re-enters createGroup, passing this frame last.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateGroupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi3 api;

    public CreateGroupContinuation(ConversationApi3 conversationApi3, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its low bits; only the sign bit is forced on.
        this.label |= Integer.MIN_VALUE;
        return this.api.createGroup(null, null, false, null, this);
    }
}
