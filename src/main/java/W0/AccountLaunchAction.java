/*
 * A no-argument callback that launches an AccountSignIn coroutine built from the captured activity
 * and text view. The coroutine runs in the activity's lifecycle scope, so it is cancelled when
 * that lifecycle is destroyed.
 */
package W0;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.settings.AccountActivity;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountLaunchAction implements Function0 {

    public final AccountActivity activity;
    public final TextView view;
    public final int kind;

    public AccountLaunchAction(AccountActivity accountActivity, TextView textView, int i) {
        this.kind = i;
        this.activity = accountActivity;
        this.view = textView;
    }

    @Override // k4.Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        TextView textView = this.view;
        AccountActivity accountActivity = this.activity;
        // The kind only picks the last AccountSignIn argument: kind 0 passes 0, and every other
        // kind passes 1. The activity, the view and the null third argument are the same in both
        // branches.
        switch (i) {
            case 0:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountSignIn(accountActivity, textView, null, 0));
                return unit;
            default:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountSignIn(accountActivity, textView, null, 1));
                return unit;
        }
    }
}
