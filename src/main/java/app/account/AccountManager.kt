/*
 * Sends account and profile requests through the ApiClient and keeps the SessionManager's stored
 * user in step with the server. Login, password and Google calls finish by calling fetchSelf,
 * which reloads "me" and stores the result. updateProfile and startTrial instead decode a Self
 * from their own response and store it. An ApiException from that reload is caught in fetchSelf
 * and turned into null, while failures of the first request reach the caller.
 */
package app.account

import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Self
import app.network.ApiClient
import app.network.ApiException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AccountManager(
    val api: ApiClient,
    val session: SessionManager
) {

    companion object {}

    suspend fun loginWithCredentials(login: String, password: String?) {
        val body = buildJsonObject {
            // trim runs before removePrefix, so "  @Alice " becomes "alice" rather than keeping
            // the @.
            put("username", login.trim().removePrefix("@").lowercase())
            // A null or empty password leaves the key out of the body entirely.
            if (!password.isNullOrEmpty()) put("password", password)
        }
        api.patch("account/username", body)
        fetchSelf()
    }

    suspend fun loginWithGoogleToken(idToken: String) {
        val body = buildJsonObject {
            put("idToken", idToken)
        }
        api.post("account/google", body)
        fetchSelf()
    }

    suspend fun updateProfile(values: Map<String, Any?>): Self {
        val body = buildJsonObject {
            values.forEach { (key, value) ->
                when (value) {
                    // Null is sent as an explicit JSON null, so the field is cleared rather than
                    // omitted; types not listed are sent as their toString text, e.g. 1.5 becomes
                    // "1.5".
                    null -> put(key, JsonNull)
                    is Boolean -> put(key, value)
                    is Int -> put(key, value)
                    is Long -> put(key, value)
                    is String -> put(key, value)
                    is JsonElement -> put(key, value)
                    else -> put(key, value.toString())
                }
            }
        }
        // A response that is not a JSON object counts as empty, so the merge leaves the local user
        // as it was.
        val userState = api.patch("profile", body) as? JsonObject ?: JsonObject(emptyMap())
        // The server response overrides the fields of the locally known user.
        val user = session.userState.value?.let {
            ApiDefaults.json.encodeToJsonElement(Self.serializer(), it) as JsonObject
        } ?: JsonObject(emptyMap())
        // With local {"name":"A","bio":"x"} and response {"name":"B"}, the map plus keeps bio "x"
        // and takes name "B"; with no stored user, the response alone must decode as Self.
        val updated = ApiDefaults.json.decodeFromJsonElement(Self.serializer(), JsonObject(user + userState))
        session.updateUser(updated)
        return updated
    }

    suspend fun fetchSelf(): Self? {
        return try {
            val updated = api.getTyped("me", Self.serializer(), emptyMap())
            session.updateUser(updated)
            updated
        } catch (e: ApiException) {
            null
        }
    }

    suspend fun changePassword(newPassword: String, oldPassword: String?) {
        val body = buildJsonObject {
            put("password", newPassword)
            // The current password is included only when one is given.
            if (!oldPassword.isNullOrEmpty()) put("currentPassword", oldPassword)
        }
        api.post("account/password", body)
        fetchSelf()
    }

    suspend fun startTrial(): Self {
        // The response is decoded straight into Self without merging, and the analytics event
        // fires only after the session is updated.
        val body = api.post("premium/trial", null)
        val updated = ApiDefaults.json.decodeFromJsonElement(
            Self.serializer(), body
        )
        session.updateUser(updated)
        Analytics.trackSimpleEvent("trial_start")
        return updated
    }

    suspend fun linkGoogleAccount() {
        api.delete("account/google")
        fetchSelf()
    }
}
