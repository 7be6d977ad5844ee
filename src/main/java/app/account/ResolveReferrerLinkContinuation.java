/*
 * Keeps the suspended state of Analytics.resolveReferrerLink. invokeSuspend takes the resumed
 * value, marks label and calls resolveReferrerLink with this continuation.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveReferrerLinkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Analytics analytics;

    public ResolveReferrerLinkContinuation(Analytics analytics, ContinuationImpl continuation) {
        super(continuation);
        this.analytics = analytics;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE leaves the low bits alone, so 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.analytics.resolveReferrerLink(null, this);
    }
}
