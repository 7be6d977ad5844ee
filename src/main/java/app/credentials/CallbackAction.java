package app.credentials;

import X3.v_2;

import android.os.CancellationSignal;
import kotlin.jvm.functions.Function1;

public final class CallbackAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The meaning of target and obj depends on kind, and each case casts both to the types
        // that kind pairs with. A mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((CancellationSignal) this.target).cancel();
                return v_2.a;
            case 1:
                O.c_2 exception = (O.c_2) obj;
                U.d_2 controller = (U.d_2) this.target;
                controller.f().execute(new U.b_2(controller, exception, 0));
                return v_2.a;
            case 2:
                O.c_2 error = (O.c_2) obj;
                W.c_2 service = (W.c_2) this.target;
                service.g().execute(new W.b_2(service, error, 0));
                return v_2.a;
            default:
                // R8 merged datastore's SingleProcessDataStore actor-completion lambda into this
                // case (set the store's state to Final(cause), drop its file from the active set).
                // It works on the store's private state and runs only inside datastore itself.
                throw new UnsupportedOperationException("SingleProcessDataStore internals");
        }
    }
}
