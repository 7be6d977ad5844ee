package app.sessions2;

import com.google.firebase.sessions.settings.SessionsSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SessionsSettings.updateSettings. Resuming stores the result in value and
 * calls it again with this frame.
 */
public final class SessionSettingsContinuation extends ContinuationImpl {
    public SessionSettingsContinuation(SessionsSettings settings, ContinuationImpl continuation) {
        super(continuation);
        this.source = settings;
    }

    public final SessionsSettings source;

    public SessionsSettings state;

    public Object value;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.updateSettings(this);
    }
}
