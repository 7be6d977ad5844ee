/*
 * Holds label and payload between calls to PushRegistrar.registerToken: m stores the incoming
 * value as payload, sets the sign bit of suspendFlags, and calls registerToken(null, this).
 */
package app.sessions;

public final class SendContinuation extends d4.c_2 {
    public String label;
    public Object payload;
    public final PushRegistrar processor;
    public int suspendFlags;

    public SendContinuation(PushRegistrar processor, d4.c_2 completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object m(Object obj) {
        this.payload = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.processor.registerToken(null, this);
    }
}
