/*
 * Turns a failed Play Services task into a failure result for the caller of a HiddenActivity. The
 * action given at construction picks the flow: 0 is create public key credential, 1 is save
 * password, 2 is get sign-in intent, and any other value is begin sign in. Each branch first picks
 * an error type name, then reads the RESULT_RECEIVER extra from the activity's intent and hands
 * both to setupFailure. setupFailure sends the failure bundle and then finishes the activity.
 */
package S;

public final class HiddenActivityErrorCallback implements com.google.android.gms.tasks.OnFailureListener {
    public final int action;
    public final androidx.credentials.playservices.HiddenActivity activity;

    public HiddenActivityErrorCallback(androidx.credentials.playservices.HiddenActivity hiddenActivity, int i) {
        this.action = i;
        this.activity = hiddenActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        int unused;
        // Defaults for the create flows (cases 0 and 1) and the get flows (case 2 and default).
        // Both are locals, so a downgrade in one onFailure call never carries over to the next
        // call.
        String str5 = "CREATE_INTERRUPTED";
        String str6 = "GET_INTERRUPTED";
        // Any action value other than 0, 1 or 2 falls to default; for example, 5 is reported as a
        // begin sign in failure.
        switch (this.action) {
            case 0:
                // Only an ApiException whose status code is retryable keeps the INTERRUPTED type.
                // Any other exception is reported as CREATE_UNKNOWN.
                if (!(exc instanceof com.google.android.gms.common.api.ApiException) || !androidx.credentials.playservices.controllers.CredentialProviderBaseController.Companion.getRetryables().contains(Integer.valueOf(((com.google.android.gms.common.api.ApiException) exc).getStatusCode()))) {
                    str5 = "CREATE_UNKNOWN";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity = this.activity;
                // The receiver is read fresh from the activity's intent on each failure, so the
                // failure reaches whoever started this activity with that extra.
                android.os.ResultReceiver resultReceiver = hiddenActivity.getIntent().getParcelableExtra("RESULT_RECEIVER");
                l4.h_2.b(resultReceiver);
                // The message appends exc.getMessage(); if that is null, string concatenation puts
                // the text "null" into the message.
                setupFailure(hiddenActivity, resultReceiver, str5, "During create public key credential, fido registration failure: " + exc.getMessage());
                return;
            case 1:
                // Same retryable check as case 0: a non-ApiException, such as a plain
                // RuntimeException, is always reported as CREATE_UNKNOWN.
                if (!(exc instanceof com.google.android.gms.common.api.ApiException) || !androidx.credentials.playservices.controllers.CredentialProviderBaseController.Companion.getRetryables().contains(Integer.valueOf(((com.google.android.gms.common.api.ApiException) exc).getStatusCode()))) {
                    str5 = "CREATE_UNKNOWN";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity2 = this.activity;
                android.os.ResultReceiver resultReceiver2 = hiddenActivity2.getIntent().getParcelableExtra("RESULT_RECEIVER");
                l4.h_2.b(resultReceiver2);
                setupFailure(hiddenActivity2, resultReceiver2, str5, "During save password, found password failure response from one tap " + exc.getMessage());
                return;
            case 2:
                // For the get flows, a non-retryable or non-ApiException failure is reported as
                // GET_NO_CREDENTIALS instead of GET_INTERRUPTED.
                if (!(exc instanceof com.google.android.gms.common.api.ApiException) || !androidx.credentials.playservices.controllers.CredentialProviderBaseController.Companion.getRetryables().contains(Integer.valueOf(((com.google.android.gms.common.api.ApiException) exc).getStatusCode()))) {
                    str6 = "GET_NO_CREDENTIALS";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity3 = this.activity;
                android.os.ResultReceiver resultReceiver3 = hiddenActivity3.getIntent().getParcelableExtra("RESULT_RECEIVER");
                l4.h_2.b(resultReceiver3);
                setupFailure(hiddenActivity3, resultReceiver3, str6, "During get sign-in intent, failure response from one tap: " + exc.getMessage());
                return;
            default:
                // Same rule as case 2, applied to the begin sign in flow.
                if (!(exc instanceof com.google.android.gms.common.api.ApiException) || !androidx.credentials.playservices.controllers.CredentialProviderBaseController.Companion.getRetryables().contains(Integer.valueOf(((com.google.android.gms.common.api.ApiException) exc).getStatusCode()))) {
                    str6 = "GET_NO_CREDENTIALS";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity4 = this.activity;
                android.os.ResultReceiver resultReceiver4 = hiddenActivity4.getIntent().getParcelableExtra("RESULT_RECEIVER");
                l4.h_2.b(resultReceiver4);
                setupFailure(hiddenActivity4, resultReceiver4, str6, "During begin sign in, failure response from one tap: " + exc.getMessage());
                return;
        }
    }

    /**
     * HiddenActivity's own setupFailure is private: this does the same through public API. The
     * failure goes to the activity's result receiver (the RESULT_RECEIVER extra it was started
     * with) with result code Integer.MAX_VALUE, then the activity finishes.
     */
    private static void setupFailure(androidx.credentials.playservices.HiddenActivity hiddenActivity, android.os.ResultReceiver resultReceiver, String errName, String errMsg) {
        android.os.Bundle bundle = new android.os.Bundle();
        // FAILURE_RESPONSE marks the bundle as a failure, so the receiver can tell it apart from a
        // result bundle; the type and message follow under their own keys.
        bundle.putBoolean("FAILURE_RESPONSE", true);
        bundle.putString("EXCEPTION_TYPE", errName);
        bundle.putString("EXCEPTION_MESSAGE", errMsg);
        resultReceiver.send(Integer.MAX_VALUE, bundle);
        // The activity finishes only after send has been called, so the result is dispatched
        // before the activity closes.
        hiddenActivity.finish();
    }
}
