/*
 * m stores the resumed value in result, sets the sign bit of labelBits and calls
 * MessageService.votePoll again with 0L, null and this object; m does not change savedArg or
 * savedSerializer.
 */
package app.account;

import kotlinx.serialization.KSerializer;

// Suspension state for MessageService.votePoll.
public final class VotePollContinuation extends d4.c_2 {
    public kotlinx.serialization.json.Json savedArg;
    public KSerializer savedSerializer;
    public Object result;
    public int labelBits;
    public final MessageService owner;

    public VotePollContinuation(MessageService messageService, d4.c_2 continuation) {
        super(continuation);
        this.owner = messageService;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.votePoll(0L, null, this);
    }
}
