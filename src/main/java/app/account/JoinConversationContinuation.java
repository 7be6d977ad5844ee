/*
 * Resume frame for ConversationApi3.joinConversation, with an extra int field savedInt;
 * invokeSuspend stores the resumed value and re-enters joinConversation with itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinConversationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi3 api;
    public int savedInt;

    public JoinConversationContinuation(ConversationApi3 conversationApi3, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.api.joinConversation(0, this);
    }
}
