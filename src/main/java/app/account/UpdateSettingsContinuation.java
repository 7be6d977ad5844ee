/*
 * Keeps the suspended state of ConversationApi2.updateSettings, with fields for a KSerializer and
 * a Json instance. invokeSuspend keeps the resumed value and calls updateSettings again, passing
 * this continuation.
 */
package app.account;

import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.KSerializer;

public final class UpdateSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi2 api;
    public KSerializer serializer;
    public Json json;

    public UpdateSettingsContinuation(ConversationApi2 conversationApi2, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so a step of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.api.updateSettings(0, null, this);
    }
}
