/*
 * Keeps the suspended state of MessageRepository.postMessage. ContinuationImpl's resumeWith passes
 * the awaited value to invokeSuspend, which stores it and calls postMessage again with this object
 * as its continuation.
 */
package app.account;

import kotlinx.serialization.json.JsonObject;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public JsonObject body;
    public final app.velvilin.lite.data.MessageRepository repository;

    public PostMessageContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step held in the low bits survives: a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.postMessage(null, null, false, this);
    }
}
