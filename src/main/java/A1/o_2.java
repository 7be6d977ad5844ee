package A1;

import V2.PasswordToggleDelegate;

import androidx.credentials.CredentialManagerCallback;

/**
 * R8-merged Runnable picked by id: 4 = credentials' clear-credential success (the callback gets
 * null), 7 = material ClearTextEndIconDelegate.tearDown's posted show of the end icon (here
 * V2.PasswordToggleDelegate).
 */
public final class o_2 implements Runnable {
    public final int id;
    public final Object target;

    public o_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.id) {
            case 4:
                ((CredentialManagerCallback) this.target).onResult(null);
                return;
            default:
                ((PasswordToggleDelegate) this.target).animateEndIcon(true);
                return;
        }
    }
}
