/*
 * Resume frame for ConversationApi3.createInviteLink, which stores the resumed value and calls
 * createInviteLink again with itself as the continuation.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateInviteLinkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi3 api;

    public CreateInviteLinkContinuation(ConversationApi3 conversationApi3, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE turns on the sign bit only.
        this.label |= Integer.MIN_VALUE;
        return this.api.createInviteLink(null, this);
    }
}
