/*
 * Keeps the login token and the signed-in Self in a KeyValueStore under the keys "token" and "me",
 * and mirrors the user into one MutableStateFlow that observers read. The constructor restores the
 * user only when a token exists and the stored JSON decodes. saveSession, updateUser and
 * clearSession write the store first and then emit.
 */
package app.account;

import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;

import kotlinx.serialization.KSerializer;

public final class SessionManager {
    private static final SessionCompanion Companion = new SessionCompanion();
    public final KeyValueStore store;
    public final kotlinx.coroutines.flow.MutableStateFlow userFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow<Self> userState;
    /** userFlow again, under the name most screens read it by. */
    public final kotlinx.coroutines.flow.MutableStateFlow<Self> selfState;

    public SessionManager(KeyValueStore store) {
        this.store = store;
        Self cached = null;
        String tokenValue = store.get("token");
        // Without a token the cached "me" is ignored, and a decode failure also leaves the
        // starting value null.
        if (tokenValue != null) {
            try {
                String meJson = store.get("me");
                if (meJson != null) {
                    cached = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), meJson);
                }
            } catch (Exception unused) {
            }
        }
        this.userFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(cached);
        this.userState = userFlow;
        this.selfState = userFlow;
    }

    public final boolean isLoggedIn() {
        // This reads the store, not the flow, so a token whose "me" failed to decode still counts
        // as logged in while the flow holds null.
        return this.store.get("token") != null;
    }

    public final void saveSession(String token, Self user) {
        l4.h_2.e(token, "token");
        l4.h_2.e(user, "user");
        this.store.put("token", token);
        this.store.put("me", ApiDefaults.json.encodeToString((KSerializer) Self.Companion.serializer(), user));
        kotlinx.coroutines.flow.MutableStateFlow mutableFlow = this.userFlow;
        mutableFlow.getClass();
        mutableFlow.setValue(user);
    }

    public final void clearSession() {
        this.store.put("token", null);
        this.store.put("me", null);
        this.userFlow.setValue(null);
    }

    public final void updateUser(Self user) {
        l4.h_2.e(user, "user");
        // With no token the update is dropped, so a user is never recorded without a session.
        if (!isLoggedIn()) {
            return;
        }
        String meJson = ApiDefaults.json.encodeToString((KSerializer) Self.Companion.serializer(), user);
        this.store.put("me", meJson);
        kotlinx.coroutines.flow.MutableStateFlow mutableFlow = this.userFlow;
        mutableFlow.getClass();
        mutableFlow.setValue(user);
    }
}
