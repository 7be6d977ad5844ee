/*
 * Keeps the suspended state of MessageRepository.searchMessages. invokeSuspend records the resumed
 * value in result and calls searchMessages again with this object as the continuation.
 */
package app.account;

import app.velvilin.lite.api.ApiDefaults;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchMessagesContinuation extends ContinuationImpl {
    public ApiDefaults defaults;
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;

    public SearchMessagesContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its step in the low bits, and setting the sign bit turns 1 into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.searchMessages(null, this);
    }
}
