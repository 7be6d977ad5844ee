package listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.velvilin.lite.ui.login.LoginActivity;

/** The keyboard's done key on the password field sends the login form. */
public final class PasswordEditorListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public PasswordEditorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE.
        if (actionId != 6) {
            return false;
        }
        activity.submit();
        return true;
    }
}
