/*
 * Dialog button listener whose mode decides how target and payload are used. Mode 0 submits an
 * edit field's text to a callback. Mode 1 hands a LoginAction for LoginActivity and a stored
 * string to w4.v_2.m, and the default does the same with a SessionActionCoroutine for
 * MainActivity. No branch reads the button index which.
 */
package common;

import android.content.DialogInterface;
import android.widget.EditText;

import app.sessions.SessionActionCoroutine;
import R0.LoginAction;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public DialogButtonListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentMode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (currentMode) {
            case 0: {
                ((Function1) target).invoke(t4.o_2.n1(((EditText) payload).getText().toString()).toString());
                break;
            }
            case 1: {
                LoginActivity loginActivity = (LoginActivity) target;
                String loginArgument = (String) payload;
                int defaultMode = LoginActivity.DEFAULT_MODE;
                // LoginAction receives the activity, the stored string and true.
                w4.v_2.m(androidx.lifecycle.N_2.c(loginActivity), null, new LoginAction(loginActivity, loginArgument, true, null), 3);
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity) target;
                String sessionArgument = (String) payload;
                List tabs = MainActivity.TABS;
                // Only the payload string and mode 1 go into SessionActionCoroutine; the activity
                // is used only to obtain the value passed to w4.v_2.m.
                w4.v_2.m(androidx.lifecycle.N_2.c(mainActivity), null, new SessionActionCoroutine(sessionArgument, null, 1), 3);
                break;
            }
        }
    }
}
