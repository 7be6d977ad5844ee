package app.auth;

import clients.ApiSupport;

import com.google.android.gms.internal.measurement.L1_2;

public abstract class AuthApi {
    public static final L1_2 googleSignInApi;

    static {
        ApiSupport optionsBuilder = new ApiSupport(5);
        InviteMethod clientBuilder = new InviteMethod(1);
        googleSignInApi = new L1_2("Auth.GOOGLE_SIGN_IN_API", clientBuilder, optionsBuilder);
    }
}
