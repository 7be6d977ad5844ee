/*
 * Resumption frame for LinkPreviewFetcher.fetchPreview: invokeSuspend stores the incoming result,
 * flags state and calls fetchPreview again with this object as its continuation.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPreviewContinuation extends ContinuationImpl {
    public final LinkPreviewFetcher repository;
    /**
     * text and source are not written here. On resume only result and state change.
     */
    public String text;
    public LinkPreviewFetcher source;
    public Object result;
    public int state;

    public FetchPreviewContinuation(LinkPreviewFetcher repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the low bits stay, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchPreview(null, null, this);
    }
}
