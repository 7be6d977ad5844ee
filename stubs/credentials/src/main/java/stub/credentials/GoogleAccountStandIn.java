// Stand-in for the device's Google account chooser (the credential UI), which Robolectric lacks; see below.
package stub.credentials;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.concurrent.Executor;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the device's Google account chooser (Play services' credential provider), which
 * Robolectric lacks. install() registers it the way androidx.credentials finds providers on a
 * device without the platform credential service (a service whose meta-data names the provider
 * class); it then answers every request with
 * the Google ID token given, as if the user picked that account, or with a cancellation when none.
 */
public final class GoogleAccountStandIn implements CredentialProvider {
    static String email, idToken;

    public GoogleAccountStandIn(Context context) {}

    public static void install(Context context, String email, String idToken) {
        GoogleAccountStandIn.email = email;
        GoogleAccountStandIn.idToken = idToken;
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = GoogleAccountStandIn.class.getName();
        service.applicationInfo = context.getApplicationInfo();
        service.metaData = new Bundle();
        service.metaData.putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", GoogleAccountStandIn.class.getName());
        shadowOf(context.getPackageManager()).addOrUpdateService(service);
        // No platform credential service (Robolectric's never answers), so androidx.credentials picks this provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        if (idToken == null) {
            executor.execute(() -> callback.onError(new GetCredentialCancellationException()));
        } else {
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder().setId(email).setIdToken(idToken).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        }
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal signal, Executor executor,
            CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException()));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal signal, Executor executor,
            CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
