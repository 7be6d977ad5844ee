/*
 * Holds state between calls to PushRegistrar.fetchAndRegisterToken: m stores the incoming value,
 * sets the sign bit of suspendFlags, and calls that method again with itself.
 */
package app.sessions;

public final class ApplyContinuation extends d4.c_2 {
    public Object resultValue;
    public final PushRegistrar processor;
    public int suspendFlags;

    public ApplyContinuation(PushRegistrar processor, d4.c_2 completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object m(Object obj) {
        this.resultValue = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.processor.fetchAndRegisterToken(this);
    }
}
