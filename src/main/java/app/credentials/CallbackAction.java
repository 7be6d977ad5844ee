/*
 * Packs three unrelated one-argument callbacks into one Function1, chosen by the kind fixed at
 * construction. Kind 0 cancels a CancellationSignal and ignores its argument. Kinds 1 and 2 take a
 * GetCredentialException and hand it to a credential controller's callback on that controller's
 * executor.
 */
package app.credentials;

import X3.v_2;

import android.os.CancellationSignal;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;
import kotlin.jvm.functions.Function1;

public final class CallbackAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * kind must match the runtime type of target (0: CancellationSignal, 1: begin-sign-in
     * controller, 2: sign-in-intent controller), or invoke fails with ClassCastException.
     */
    public CallbackAction(int kind, Object target) {
        // Lambda takes the function arity, and 1 matches invoke's single parameter.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((CancellationSignal) this.target).cancel();
                return v_2.a;
            case 1:
                GetCredentialException exception = (GetCredentialException) obj;
                CredentialProviderBeginSignInController controller = (CredentialProviderBeginSignInController) this.target;
                // The error goes through execute rather than a direct call, so onError runs on the
                // controller's executor; the posted lambda captures the exception.
                controller.getExecutor().execute(() -> controller.getCallback().onError(exception));
                return v_2.a;
            case 2:
                GetCredentialException error = (GetCredentialException) obj;
                CredentialProviderGetSignInIntentController service = (CredentialProviderGetSignInIntentController) this.target;
                service.getExecutor().execute(() -> service.getCallback().onError(error));
                return v_2.a;
            default:
                // R8 merged datastore's SingleProcessDataStore actor-completion lambda into this
                // case (set the store's state to Final(cause), drop its file from the active set).
                // It works on the store's private state and runs only inside datastore itself.
                throw new UnsupportedOperationException("SingleProcessDataStore internals");
        }
    }
}
