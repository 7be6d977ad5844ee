package chat;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;
import app.account.RefreshSubscriptionJob;
import jobs.Launcher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Invoked with a String, since other types fail the cast. It launches RefreshSubscriptionJob for
 * the item at position in the activity's lifecycle scope.
 */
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
        String str = (String) obj;
        Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, new RescheduleJob(this.items, this.position, str, this.listener, this.activity, null), 3);
        // Returns Unit, so the caller gets no result.
        return Unit.INSTANCE;
    }
}
