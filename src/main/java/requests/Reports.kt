package requests

import app.network.ApiClient
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Reports user [userId] (and their message [messageId], when one is reported) for [reason], with
 * the reporter's own words in [details].
 */
suspend fun submit(api: ApiClient, userId: Int, messageId: Long?, reason: String, details: String) {
    api.post("reports", buildJsonObject {
        put("userId", userId)
        if (messageId != null) put("messageId", messageId)
        put("reason", reason)
        // Whitespace-only details are not sent.
        details.trim().takeIf { it.isNotEmpty() }?.let { put("details", it) }
    })
}
