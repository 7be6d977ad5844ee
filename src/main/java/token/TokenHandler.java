package token;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * firebase-installations' StateListener, which is package-private there, so the kept listeners
 * implement this copy: accept is onStateReached, fail is onException. Each returns true once the
 * listener is done and can be dropped.
 */
public interface TokenHandler {
    boolean accept(PersistedInstallationEntry model);

    boolean fail(Exception e);
}
