package app.credentials;

import X3.v_2;

import a0.y_2;

import android.os.CancellationSignal;

import z4.x_2;

public final class CallbackAction extends l4.i implements k4.l_2 {
    public final int kind;
    public final Object target;

    public CallbackAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object k(Object obj) {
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
                // A null cause skips the state update, but the path entry is still removed under
                // the shared lock.
                Throwable cause = (Throwable) obj;
                if (cause != null) {
                    x_2 mutableStateFlow = ((y_2) this.target).u;
                    a0.e_2 finalState = new a0.e_2(cause);
                    mutableStateFlow.j(null, finalState);
                }
                Object lock = y_2.y;
                y_2 store = (y_2) this.target;
                synchronized (lock) {
                    y_2.x.remove(store.b().getAbsolutePath());
                }
                return v_2.a;
        }
    }
}
