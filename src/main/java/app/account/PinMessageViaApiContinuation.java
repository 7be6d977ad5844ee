/*
 * m records the resumed value in result, sets the sign bit of labelBits and calls
 * MessageService.pinMessageViaApi again with 0L and this object; savedArg is left as it was.
 */
package app.account;

import app.velvilin.lite.api.ApiDefaults;

// Suspension state for MessageService.pinMessageViaApi.
public final class PinMessageViaApiContinuation extends d4.c_2 {
    public ApiDefaults savedArg;
    public Object result;
    public int labelBits;
    public final MessageService owner;

    public PinMessageViaApiContinuation(MessageService messageService, d4.c_2 continuation) {
        super(continuation);
        this.owner = messageService;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.pinMessageViaApi(0L, this);
    }
}
