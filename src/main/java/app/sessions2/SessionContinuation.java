package app.sessions2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for PreferencesStore.execute. On resume, the first two arguments are passed as
 * null and this frame carries the state.
 */
public final class SessionContinuation extends ContinuationImpl {
    public SessionContinuation(PreferencesStore loadTask, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = loadTask;
    }

    public final PreferencesStore source;

    public Object state;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.execute(null, null, this);
    }
}
