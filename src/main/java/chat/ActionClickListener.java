/*
 * Dialog button handler that acts on one item of a list on behalf of a ThreadActionHandler. For
 * kind 0 it passes a SubmitCallback to MathUtil.dispatch, and that callback launches a
 * RescheduleJob with the string it is later given. Any other kind launches an ActionSuspend
 * coroutine straight away. Both paths carry the same activity, list, position and handler.
 */
package chat;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import tasks.ActionSuspend;
import app.config.MathUtil;

import java.util.List;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final AppCompatActivity activity;
    public final List items;

    public final int position;

    public final ThreadActionHandler listener;

    public ActionClickListener(AppCompatActivity actionContext, List list, int i, ThreadActionHandler threadActionHandler, int kind) {
        this.kind = kind;
        this.activity = actionContext;
        this.items = list;
        this.position = i;
        this.listener = threadActionHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the value 0 takes the dispatch path; every other kind value, not just 1, falls into
        // the default branch.
        switch (this.kind) {
            case 0:
                MathUtil.dispatch(this.activity, new SubmitCallback(this.activity, this.items, this.position, this.listener));
                break;
            default:
                // Launching in the activity's lifecycle scope cancels the coroutine when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionSuspend(this.items, this.position, this.listener, this.activity, null, 3));
                break;
        }
    }

}
