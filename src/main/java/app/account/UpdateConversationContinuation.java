/*
 * Keeps the suspended state of ConversationApi3.updateConversation, with fields for a KSerializer
 * and a Json instance. invokeSuspend stores the resumed value and calls updateConversation with
 * this object.
 */
package app.account;

import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.KSerializer;

public final class UpdateConversationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi3 api;
    public KSerializer serializer;
    public Json json;

    public UpdateConversationContinuation(ConversationApi3 conversationApi3, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit over the step, so step 1 reads as -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.api.updateConversation(0, null, null, null, null, false, this);
    }
}
