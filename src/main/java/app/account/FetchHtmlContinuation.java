/*
 * Resume frame for LinkPreviewFetcher.fetchHtml, with an int index beside the resumed result and
 * state; invokeSuspend calls fetchHtml again, this frame last.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchHtmlContinuation extends ContinuationImpl {
    public final LinkPreviewFetcher repository;
    public int index;
    public Object result;
    public int state;

    public FetchHtmlContinuation(LinkPreviewFetcher repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Forces the sign bit of state on without touching its other bits.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchHtml(null, null, 0, 0L, this);
    }
}
