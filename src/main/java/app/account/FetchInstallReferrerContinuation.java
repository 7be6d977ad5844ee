/*
 * Resume frame for Analytics.fetchInstallReferrer: it keeps the analytics object, the resumed
 * value and a label, and re-enters fetchInstallReferrer with itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchInstallReferrerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Analytics analytics;

    public FetchInstallReferrerContinuation(Analytics analytics, ContinuationImpl continuation) {
        super(continuation);
        this.analytics = analytics;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.analytics.fetchInstallReferrer(null, this);
    }
}
