/*
 * Continuation frame for MessageRepository.react: invokeSuspend stores the resumed result, sets
 * the sign bit of label to mark a resumption, and calls react again with this frame. The text,
 * message and savedInt fields are left for react to fill.
 */
package app.account;

import app.velvilin.lite.api.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReactContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.velvilin.lite.data.MessageRepository repository;
    public String text;
    public Message message;
    public int savedInt;

    public ReactContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.react(0L, null, this);
    }
}
