/*
 * Holds the state of MessageRepository.voteOnPoll while it is suspended, with a second repository
 * field besides the final one. invokeSuspend stores the resumed value and calls voteOnPoll with
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VoteOnPollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public app.velvilin.lite.data.MessageRepository savedRepository;
    public final app.velvilin.lite.data.MessageRepository repository;

    public VoteOnPollContinuation(app.velvilin.lite.data.MessageRepository messageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the step is kept, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.voteOnPoll(null, null, this);
    }
}
