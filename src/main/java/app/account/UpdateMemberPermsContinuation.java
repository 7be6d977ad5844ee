/*
 * Keeps the suspended state of ConversationApi2.updateMemberPerms, with fields for a serializer
 * and a Json instance. On resumption, invokeSuspend records the value and calls updateMemberPerms
 * again, passing itself.
 */
package app.account;

import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.KSerializer;

public final class UpdateMemberPermsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationApi2 api;
    public KSerializer serializer;
    public Json json;

    /**
     * ContinuationImpl takes the coroutine context from this completion and resumes it with the
     * finished result.
     */
    public UpdateMemberPermsContinuation(ConversationApi2 conversationApi2, ContinuationImpl continuation) {
        super(continuation);
        this.api = conversationApi2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.updateMemberPerms(0, null, false, this);
    }
}
