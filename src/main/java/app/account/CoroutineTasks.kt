package app.account

import app.factory.ServiceLocator
import app.velvilin.lite.api.GroupInvite
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity
import app.velvilin.lite.ui.thread.ThreadActivity
import app.badge.BackgroundColors
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Suspending tasks started from the UI layer.
 */
object CoroutineTasks {

    /**
     * Syncs the conversations of [store].
     */
    suspend fun syncConversations(store: ConversationStore) {
        store.syncConversations()
    }

    /**
     * Sends the invite for the group of [invite].
     */
    suspend fun sendInvite(invite: GroupInvite) {
        val repo = ServiceLocator.getChatStore()
        repo.sendInvite(invite.group.id)
    }

    /**
     * Uploads the activity's draft profile background as a JSON object.
     */
    suspend fun uploadProfileBackground(activity: ProfileBackgroundActivity) {
        val fields = BackgroundColors.toFieldMap(activity.draft)
        // Null values stay as explicit JSON nulls and numbers stay numeric; anything else,
        // including booleans, is sent as a string.
        val jsonFields = fields.mapValues { (_, value) ->
            when (value) {
                null -> JsonNull
                is Number -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        }
        ServiceLocator.getWorker().request("PUT", "profile/background", emptyMap(), JsonObject(jsonFields))
    }

    /**
     * Accepts the activity's conversation, then refreshes it.
     */
    suspend fun acceptAndFetch(activity: ThreadActivity) {
        val repo = ServiceLocator.getChatStore()
        // Accepting must finish before the refetch so the fetched conversation reflects it; if
        // accepting throws, no fetch happens.
        repo.acceptConversation(activity.convId)
        activity.repo.fetchConversation()
    }
}
