package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.factory.ActivityCoroutine;
import app.velvilin.lite.ui.login.LoginActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Clicks on the login screen: 0 submits the form, 1 switches between sign-in and sign-up, 2 starts
 * Google sign-in, 3 (forgot password) and 4 (contact, shown with an error) write to support.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int id;

    public LoginClickListener(LoginActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                activity.submit();
                return;
            case 1:
                activity.setSignUpMode(!activity.signUpMode);
                return;
            case 2:
                // A running request blocks a second sign-in, as the disabled buttons do.
                if (!activity.isLoading) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActivityCoroutine(activity, null, 6));
                }
                return;
            default:
                // There is no password reset endpoint; support resets accounts by mail.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:hello@mail.example")));
        }
    }
}
