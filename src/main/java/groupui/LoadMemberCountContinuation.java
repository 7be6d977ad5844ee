package groupui;

import app.velvilin.lite.ui.group.GroupSettingsActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds loadMemberCount state across suspension; savedActivity keeps a value between resumptions.
 */
public final class LoadMemberCountContinuation extends ContinuationImpl {
    public GroupSettingsActivity savedActivity;
    public final GroupSettingsActivity activity;
    public int resumeState;
    public Object result;

    public LoadMemberCountContinuation(GroupSettingsActivity groupSettingsActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = groupSettingsActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before loadMemberCount is re-entered with this continuation.
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        return this.activity.loadMemberCount(this);
    }
}
