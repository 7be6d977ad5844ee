/*
 * Callback that takes a string and launches a RescheduleJob coroutine in the activity's lifecycle
 * scope. The job receives the captured list, position, handler and activity. ActionClickListener
 * creates it for kind 0 and passes it to MathUtil.dispatch.
 */
package chat;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;
import app.account.RefreshSubscriptionJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

public final class SubmitCallback implements Function1 {

    public final AppCompatActivity activity;
    public final List items;
    public final int position;

    public final ThreadActionHandler listener;

    public SubmitCallback(AppCompatActivity actionContext, List list, int i, ThreadActionHandler threadActionHandler) {
        this.activity = actionContext;
        this.items = list;
        this.position = i;
        this.listener = threadActionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so a non-String value throws ClassCastException;
        // null passes through to the job.
        String str = (String) obj;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RescheduleJob(this.items, this.position, str, this.listener, this.activity, null));
        return Unit.INSTANCE;
    }
}
