package S;

/**
 * Failure listener for the hidden activity. The action picks the flow: 0 is create public key, 1
 * is save password, 2 is get sign-in intent, and any other value is begin sign-in.
 */
public final class HiddenActivityErrorCallback implements r2.e_2 {
    public final int action;
    public final androidx.credentials.playservices.HiddenActivity activity;

    public HiddenActivityErrorCallback(androidx.credentials.playservices.HiddenActivity hiddenActivity, int i) {
        this.action = i;
        this.activity = hiddenActivity;
    }

    @Override
    public final void d(Exception exc) {
        int unused;
        // These defaults assume an interrupted failure. Each branch replaces them when the
        // exception does not match.
        String str5 = "CREATE_INTERRUPTED";
        String str6 = "GET_INTERRUPTED";
        switch (this.action) {
            case 0:
                unused = androidx.credentials.playservices.HiddenActivity.r;
                // Only an N1.d_2 whose nested p.p code is in T.b_2.a keeps the INTERRUPTED type.
                // Any other exception is reported as CREATE_UNKNOWN.
                if (!(exc instanceof N1.d_2) || !T.b_2.a.contains(Integer.valueOf(((N1.d_2) exc).p.p))) {
                    str5 = "CREATE_UNKNOWN";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity = this.activity;
                android.os.ResultReceiver resultReceiver = hiddenActivity.p;
                l4.h_2.b(resultReceiver);
                hiddenActivity.a(resultReceiver, str5, "During create public key credential, fido registration failure: " + exc.getMessage());
                return;
            case 1:
                unused = androidx.credentials.playservices.HiddenActivity.r;
                if (!(exc instanceof N1.d_2) || !T.b_2.a.contains(Integer.valueOf(((N1.d_2) exc).p.p))) {
                    str5 = "CREATE_UNKNOWN";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity2 = this.activity;
                android.os.ResultReceiver resultReceiver2 = hiddenActivity2.p;
                l4.h_2.b(resultReceiver2);
                hiddenActivity2.a(resultReceiver2, str5, "During save password, found password failure response from one tap " + exc.getMessage());
                return;
            case 2:
                unused = androidx.credentials.playservices.HiddenActivity.r;
                if (!(exc instanceof N1.d_2) || !T.b_2.a.contains(Integer.valueOf(((N1.d_2) exc).p.p))) {
                    // Get flows fall back to GET_NO_CREDENTIALS instead of an unknown type.
                    str6 = "GET_NO_CREDENTIALS";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity3 = this.activity;
                android.os.ResultReceiver resultReceiver3 = hiddenActivity3.p;
                l4.h_2.b(resultReceiver3);
                hiddenActivity3.a(resultReceiver3, str6, "During get sign-in intent, failure response from one tap: " + exc.getMessage());
                return;
            default:
                unused = androidx.credentials.playservices.HiddenActivity.r;
                if (!(exc instanceof N1.d_2) || !T.b_2.a.contains(Integer.valueOf(((N1.d_2) exc).p.p))) {
                    str6 = "GET_NO_CREDENTIALS";
                }
                androidx.credentials.playservices.HiddenActivity hiddenActivity4 = this.activity;
                android.os.ResultReceiver resultReceiver4 = hiddenActivity4.p;
                l4.h_2.b(resultReceiver4);
                hiddenActivity4.a(resultReceiver4, str6, "During begin sign in, failure response from one tap: " + exc.getMessage());
                return;
        }
    }
}
