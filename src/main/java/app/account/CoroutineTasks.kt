package app.account

import app.factory.ServiceLocator
import app.velvilin.lite.api.GroupInvite
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity
import app.velvilin.lite.ui.thread.ThreadActivity
import app.badge.BackgroundColors
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Suspending tasks started from the UI layer; [kind] picks the task run on [subject].
 */
class CoroutineTasks(private val subject: Any?, continuation: Continuation<*>?, private val kind: Int) : suspend () -> Unit {

    override suspend fun invoke() = when (kind) {
        0 -> syncConversations(subject as ConversationStore)
        1 -> sendInvite(subject as GroupInvite)
        2 -> uploadProfileBackground(subject as ProfileBackgroundActivity)
        else -> acceptAndFetch(subject as ThreadActivity)
    }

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
        repo.sendInvite(invite.card.id)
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
        @Suppress("UNCHECKED_CAST")
        ServiceLocator.getWorker().request("PUT", "profile/background", emptyMap(), JsonObject(jsonFields as Map<String, JsonPrimitive>))
    }

    /**
     * Accepts the activity's conversation, then refreshes it.
     */
    suspend fun acceptAndFetch(activity: ThreadActivity) {
        val repo = ServiceLocator.getChatStore()
        // Accepting must finish before the refetch so the fetched conversation reflects it; if
        // accepting throws, no fetch happens.
        repo.acceptConversation(activity.conversationId)
        activity.repo.fetchConversation()
    }
}
