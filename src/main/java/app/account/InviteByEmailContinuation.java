/*
 * Resume frame for ConversationApi3.inviteByEmail: it holds the API, the resumed value and a
 * label, and calls inviteByEmail again with itself when resumed.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InviteByEmailContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi3 api;

    public InviteByEmailContinuation(ConversationApi3 conversationApi3, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is turned on; the other bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.api.inviteByEmail(null, 0, null, this);
    }
}
