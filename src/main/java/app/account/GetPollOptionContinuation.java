/*
 * m puts the resumed value in result, sets the sign bit of labelBits and calls
 * MessageService.getPollOption again with 0, 0L and this object; m does not change savedArg or
 * savedSerializer.
 */
package app.account;

import kotlinx.serialization.KSerializer;

// Suspension state for MessageService.getPollOption.
public final class GetPollOptionContinuation extends d4.c_2 {
    public kotlinx.serialization.json.Json savedArg;
    public KSerializer savedSerializer;
    public Object result;
    public int labelBits;
    public final MessageService owner;

    public GetPollOptionContinuation(MessageService messageService, d4.c_2 continuation) {
        super(continuation);
        this.owner = messageService;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getPollOption(0, 0L, this);
    }
}
