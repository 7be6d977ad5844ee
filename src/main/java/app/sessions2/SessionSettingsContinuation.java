package app.sessions2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SessionSettings.load. Resuming stores the result in value and calls load
 * again with this frame.
 */
public final class SessionSettingsContinuation extends ContinuationImpl {
    public SessionSettingsContinuation(SessionSettings settings, ContinuationImpl continuation) {
        super(continuation);
        this.source = settings;
    }

    public final SessionSettings source;

    public SessionSettings state;

    public Object value;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.load(this);
    }
}
