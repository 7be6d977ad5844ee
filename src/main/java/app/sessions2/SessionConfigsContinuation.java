package app.sessions2;

import com.google.firebase.sessions.settings.RemoteSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for RemoteSettings.updateSettings. Its fields keep lock, state and result across
 * suspension.
 */
public final class SessionConfigsContinuation extends ContinuationImpl {
    public SessionConfigsContinuation(RemoteSettings gifClickListener, ContinuationImpl continuation) {
        super(continuation);
        this.source = gifClickListener;
    }

    public final RemoteSettings source;

    public kotlinx.coroutines.sync.Mutex lock;

    public Object state;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.updateSettings(this);
    }
}
