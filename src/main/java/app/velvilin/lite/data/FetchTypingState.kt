/*
 * Posts an empty body to the conversation's typing endpoint and decodes the reply as a
 * TypingState.
 */
package app.velvilin.lite.data

import app.network.ApiClient

class FetchTypingState(
    private val api: ApiClient,
    private val conversationId: Int
) {
    suspend fun fetch(): TypingState {
        return api.postTyped(
            path = "conversations/$conversationId/typing",
            serializer = TypingState.serializer(),
            body = null
        )
    }
}
