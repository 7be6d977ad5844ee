package app.account

import app.factory.ConversationRefreshAction
import app.factory.ProviderFactory
import app.velvilin.lite.api.AuthResponse
import app.velvilin.lite.api.Self
import app.network.ApiClient
import app.network.ApiException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Login, registration, Google sign-in and logout against the API.
 *
 * @param session Session store keeping the token/profile.
 */
class AuthRepository(private val api: ApiClient, private val session: SessionManager, private val cache: ProviderFactory<*>, private val pendingQueue: ConversationRefreshAction) {

    /**
     * Authenticates with a Google ID token, storing the session. The terms and age flags are
     * sent only when [acceptTerms] is set.
     *
     * @return the signed-in profile.
     */
    suspend fun signInWithGoogle(idToken: String, locale: String, acceptTerms: Boolean): Self {
        val body = buildJsonObject {
            put("idToken", JsonPrimitive(idToken)); put("locale", JsonPrimitive(locale))
            // The terms and age keys are left out entirely when acceptTerms is false rather than
            // being sent as false.
            if (acceptTerms) { put("acceptTerms", JsonPrimitive(true)); put("ageConfirmed", JsonPrimitive(true)) }
        }
        val r: AuthResponse = api.postTyped("auth/google", AuthResponse.serializer(), body)
        // The session is stored only after a successful response, so a thrown error leaves any
        // existing session untouched.
        session.saveSession(r.token, r.self)
        if (r.isNew) Analytics.trackEvent("sign_up", mapOf("method" to "google")) else Analytics.trackEvent("login", mapOf("method" to "google"))
        return r.self
    }

    /**
     * Authenticates with a username and password (case-insensitive username).
     *
     * @return the signed-in profile.
     */
    suspend fun signIn(username: String, password: String): Self {
        // The username is trimmed and lowercased, so " Alice " and "alice" reach the server
        // identically; the password is sent exactly as typed.
        val body = JsonObject(linkedMapOf<String, JsonElement>(
            "username" to JsonPrimitive(username.trim().lowercase()),
            "password" to JsonPrimitive(password)
        ))
        val r: AuthResponse = api.postTyped("login", AuthResponse.serializer(), body)
        session.saveSession(r.token, r.self)
        Analytics.trackEvent("login", mapOf("method" to "password"))
        return r.self
    }

    /**
     * Ends the session server-side and wipes local state and pending work.
     */
    suspend fun signOut() {
        // Pending work runs first, while the session is still stored, and any failure is swallowed
        // so sign-out always continues.
        try { pendingQueue() } catch (_: Exception) {}
        // Only ApiException is ignored here; any other exception propagates and skips the local
        // clearing below.
        try { api.post("logout") } catch (_: ApiException) {}
        // Local state is cleared whether or not the server accepted the logout.
        session.clearSession()
        cache.create()
    }

    /**
     * Fetches the authenticated user's profile and updates the session copy.
     *
     * @return the fresh profile, or null if it cannot be read.
     */
    suspend fun fetchSelf(): Self? {
        return try {
            // On ApiException the session copy is left unchanged and null is returned; other
            // exceptions propagate.
            val me: Self = api.getTyped("me", Self.serializer())
            session.updateUser(me)
            me
        } catch (_: ApiException) { null }
    }

    /**
     * Creates an account and signs the new user in.
     *
     * @return the new profile.
     * @throws ApiException when the server rejects the registration.
     */
    suspend fun register(username: String, email: String, password: String, locale: String): Self {
        val body = buildJsonObject {
            put("username", JsonPrimitive(username.trim().lowercase()))
            put("email", JsonPrimitive(email.trim()))
            put("password", JsonPrimitive(password))
            put("locale", JsonPrimitive(locale))
            // Registration always sends both acceptance flags as true.
            put("acceptTerms", JsonPrimitive(true))
            put("ageConfirmed", JsonPrimitive(true))
        }
        val r: AuthResponse = api.postTyped("register", AuthResponse.serializer(), body)
        session.saveSession(r.token, r.self)
        Analytics.trackEvent("sign_up", mapOf("method" to "password"))
        return r.self
    }

    /**
     * Records that the current user accepted the current terms, then refreshes
     * the profile copy.
     */
    suspend fun acceptTerms() {
        api.post("legal/accept")
        // The refresh result is ignored, so a failed profile read does not fail this call, but a
        // failed accept request does.
        fetchSelf()
    }
}
