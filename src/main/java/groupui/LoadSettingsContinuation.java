/*
 * Continuation state for GroupSettingsActivity.load. When resumed, it stores the incoming result,
 * sets the resumption flag and calls load again with itself, so load can continue from where it
 * suspended.
 */
package groupui;

import app.velvilin.lite.ui.group.GroupSettingsActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSettingsContinuation extends ContinuationImpl {
    public GroupSettingsActivity firstActivity;
    public GroupSettingsActivity secondActivity;
    public final GroupSettingsActivity activity;
    public int resumeState;
    public Object result;

    public LoadSettingsContinuation(GroupSettingsActivity groupSettingsActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = groupSettingsActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored on this object before load is re-entered, since load receives only
        // the continuation.
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        return this.activity.load(this);
    }
}
