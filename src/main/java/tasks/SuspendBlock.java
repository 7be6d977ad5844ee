/*
 * Runs the login screen's account request as a coroutine body. invokeSuspend makes one call to the
 * state service, passing itself as the continuation: register with the sign-up field's e-mail in
 * sign-up mode, otherwise signIn. If that call suspends, the same instance is resumed later with
 * label 1 and just finishes. create copies the captured fields into a fresh instance for each run.
 */
package tasks;

import app.factory.ServiceLocator;
import app.velvilin.lite.ui.login.LoginActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * The login screen's request (kind 6): signs in with the username and password, or in sign-up mode
 * registers with them and the e-mail field. LoginActivity hands it to the login task, which shows
 * the outcome.
 */
public final class SuspendBlock extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 before the service call and 1 once it has been made; a resume reads it to know that the
     * call is done.
     */
    private int label;
    private final int kind;
    private final LoginActivity activity;
    private final String password;
    private final String username;

    public SuspendBlock(int kind, Continuation completion, LoginActivity activity, String password, String username) {
        super(1, completion);
        this.kind = kind;
        this.activity = activity;
        this.password = password;
        this.username = username;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new SuspendBlock(kind, completion, activity, password, username);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SuspendBlock) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resumed after the call suspended: a failure is rethrown here, otherwise the work is
        // complete.
        if (label != 0) {
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        // Set before the call, so a resume never starts the call a second time.
        label = 1;
        Object outcome;
        if (activity.signUpMode) {
            String email = String.valueOf(activity.binding.signUpField.getText());
            outcome = ServiceLocator.getState().register(username, email, password, LoginActivity.getSupportedLanguage(), this);
        } else {
            outcome = ServiceLocator.getState().signIn(username, password, this);
        }
        // Returning the suspended marker tells the caller to wait; any other outcome means the
        // call finished at once, and its value is dropped.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }
}
