/*
 * Contract for a credential source: whether it works on this device, and an asynchronous
 * credential request that reports through the given callback and executor.
 */
package app.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, CredentialRequest request, CancellationSignal signal, Executor executor, CredentialManagerCallback callback);
}
