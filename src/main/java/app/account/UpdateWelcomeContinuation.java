/*
 * Keeps the state of ConversationApi2.updateWelcome across suspensions, with fields for a
 * serializer and a Json instance. invokeSuspend stores the resumed value and calls updateWelcome
 * again with itself.
 */
package app.account;

import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.KSerializer;

public final class UpdateWelcomeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi2 api;
    public KSerializer serializer;
    public Json json;

    public UpdateWelcomeContinuation(ConversationApi2 conversationApi2, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits still hold the step once the sign bit is set, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.api.updateWelcome(0, null, this);
    }
}
