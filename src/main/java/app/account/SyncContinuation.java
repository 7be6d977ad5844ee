/*
 * Continuation frame for AccountManager.startTrial: invokeSuspend stores the resumed result, sets
 * the sign bit of label to mark a resumption, and calls startTrial again with this frame. The json
 * and serializer fields are left for that call to fill between suspensions.
 */
package app.account;

import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.KSerializer;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountManager accountManager;
    public Json json;
    public KSerializer serializer;

    public SyncContinuation(AccountManager accountManager, ContinuationImpl continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.startTrial(this);
    }
}
