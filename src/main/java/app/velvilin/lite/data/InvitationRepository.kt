/*
 * Sends an email invitation to the server and then records the share in analytics.
 */
package app.velvilin.lite.data

import app.account.Analytics
import app.account.ShareTarget
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.network.ApiClient

class InvitationRepository(private val api: ApiClient) {
    suspend fun createInvitation(email: String, template: String?): Unit {
        val body = buildJsonObject {
            put("email", email.trim())
            // The template is included only when it has non-blank text.
            if (!template.isNullOrBlank()) put("template", template)
        }
        api.post("invitations", body)
        // This line runs only after the post returns, so a throwing post skips the analytics
        // event.
        Analytics.logInviteShared(ShareTarget.EMAIL)
    }
}
