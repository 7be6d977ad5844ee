/*
 * Resume frame for ConversationApi2.getMyStickerPacks, whose invokeSuspend stores the resumed
 * value and re-enters getMyStickerPacks with this frame as its only argument.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetMyStickerPacksContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi2 api;

    public GetMyStickerPacksContinuation(ConversationApi2 conversationApi2, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 of label is changed here.
        this.label |= Integer.MIN_VALUE;
        return this.api.getMyStickerPacks(this);
    }
}
