/*
 * Resume frame for ConversationApi3.acceptInvite, which re-enters acceptInvite with itself as the
 * continuation once resumed.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcceptInviteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi3 api;

    public AcceptInviteContinuation(ConversationApi3 conversationApi3, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the low bits, the resume point, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.api.acceptInvite(null, this);
    }
}
