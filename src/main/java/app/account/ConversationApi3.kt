package app.account

import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.DiscoverCard
import app.velvilin.lite.api.InviteLink
import app.velvilin.lite.api.JoinResult
import app.velvilin.lite.api.MembersPage
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.Welcome
import app.network.ApiClient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ConversationApi3(val api: ApiClient) {

    companion object {}

    /** Create a group or channel conversation and return the created row. */
    suspend fun createGroup(
        title: String,
        memberIds: List<Int>,
        isChannel: Boolean = false,
        /** Optional avatar path; sent only when non-null. */
        avatarPath: String? = null,
    ): Conversation {
        val body = buildJsonObject {
            put("title", title.trim())
            put("memberIds", JsonArray(memberIds.map { JsonPrimitive(it) }))
            // Only true is sent; a plain group omits the key rather than sending false.
            if (isChannel) put("isChannel", true)
            if (avatarPath != null) put("avatarPath", avatarPath)
        }
        val created: Conversation = api.postTyped("conversations/group", Conversation.serializer(), body)
        // The event is tracked only after the post returns, so a thrown failure records nothing.
        Analytics.trackSimpleEvent("group_created")
        return created
    }

    /** Patch a conversation's settings and return the updated row. A username
     *  is trimmed, stripped of a leading `@` and lowercased; an empty one is
     *  sent as null. [clearAvatar] sends a null avatar path. */
    suspend fun updateConversation(
        conversationId: Int,
        title: String? = null,
        username: String? = null,
        isPublic: Boolean? = null,
        avatarPath: String? = null,
        clearAvatar: Boolean = false,
    ): Conversation {
        return ApiDefaults.json.decodeFromJsonElement(
            Conversation.serializer(),
            api.patch("conversations/$conversationId", buildJsonObject {
                if (title != null) put("title", title.trim())
                if (username != null) {
                    val cleaned = username.trim().removePrefix("@").lowercase()
                    // A username that is blank or just "@" is sent as null; for example " @ "
                    // becomes null, while " @Team " becomes "team".
                    put("username", if (cleaned.isEmpty()) null else cleaned)
                }
                if (isPublic != null) put("isPublic", isPublic)
                if (avatarPath != null) put("avatarPath", avatarPath)
                // This runs after the avatarPath put and replaces that key, so when both are given
                // the null wins.
                if (clearAvatar) put("avatarPath", JsonNull)
            }),
        )
    }

    /** Public-discovery profile for a conversation, looked up by username. */
    suspend fun getByUsername(name: String): DiscoverCard {
        // This matches the normalisation in updateConversation, so " @Team " looks up "team".
        val cleaned = name.trim().removePrefix("@").lowercase()
        return api.getTyped("conversations/by-username/$cleaned", DiscoverCard.serializer())
    }

    /** Mint an invitation link, scoped to [conversationId] when one is given. */
    suspend fun createInviteLink(conversationId: Int?): InviteLink {
        val body = buildJsonObject {
            if (conversationId != null) put("conversationId", conversationId)
        }
        val link: InviteLink = api.postTyped("invitations/link", InviteLink.serializer(), body)
        Analytics.logInviteShared(ShareTarget.LINK)
        return link
    }

    /** Accept an invite link by its token. Returns the conversation id from
     *  the response, or 0 when it carries none. */
    suspend fun acceptInvite(token: String): Int {
        // The analytics event fires only if the accept call returns.
        val r = api.post("invitations/${token}/accept", null)
        Analytics.trackEvent(
            "group_joined",
            mapOf("via" to "invite_link")
        )
        // A missing, non-numeric or non-object response yields 0, so callers must treat 0 as no
        // conversation.
        return ((r as? JsonObject)?.get("conversationId") as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
    }

    /** Delete every message in a conversation. */
    suspend fun clearMessages(conversationId: Int) {
        api.delete("conversations/$conversationId/messages")
    }

    /** Send an invite e-mail for a conversation. [template] is sent only
     *  when given. */
    suspend fun inviteByEmail(email: String, conversationId: Int, template: String? = null) {
        val body = buildJsonObject {
            put("email", email.trim())
            put("conversationId", conversationId)
            if (template != null) put("template", template)
        }
        api.post("invitations", body)
        Analytics.logInviteShared(ShareTarget.EMAIL)
    }

    /** Load the welcome snapshot for a conversation. */
    suspend fun getWelcome(conversationId: Int): Welcome =
        api.getTyped("conversations/$conversationId/welcome", Welcome.serializer())

    /** Mute a conversation for [seconds]; `seconds = null` is sent as a
     *  JSON null. */
    suspend fun muteConversation(conversationId: Int, seconds: Int?) {
        val body = buildJsonObject {
            // The key is always present, with null sent explicitly rather than omitted.
            if (seconds == null) put("seconds", JsonNull) else put("seconds", seconds)
        }
        api.patch("conversations/$conversationId/mute", body)
    }

    /** List the banned members of a conversation. */
    suspend fun listBans(conversationId: Int): List<Peer> =
        api.getTyped("conversations/$conversationId/bans", ListSerializer(Peer.serializer()))

    /** Ban or unban a member. */
    suspend fun setMemberBanned(conversationId: Int, userId: Int, banned: Boolean) {
        if (banned) api.post("conversations/$conversationId/members/$userId/ban", null)
        else        api.delete("conversations/$conversationId/members/$userId/ban")
    }

    /** Page through the members of a conversation. A blank [q] is sent as
     *  null. */
    suspend fun listMembers(conversationId: Int, cursor: String?, q: String? = null): MembersPage =
        api.getTyped("conversations/$conversationId/members", MembersPage.serializer(), mapOf("cursor" to cursor, "q" to q?.trim()?.takeIf { it.isNotEmpty() }))

    /** Join a conversation. A `pending` flag in the response marks the join
     *  as awaiting approval; otherwise the response's `id` replaces the
     *  requested one when present. */
    suspend fun joinConversation(conversationId: Int): JoinResult {
        val r = api.post("conversations/$conversationId/join", null) as? JsonObject
        // This compares the primitive's content, so both true and the string "true" mark the join
        // as pending; the requested id is returned in that case.
        if ((r?.get("pending") as? JsonPrimitive)?.content == "true") {
            return JoinResult(3, conversationId, true)
        }
        // Falls back to the requested id when the response lacks an integer id.
        val id = (r?.get("id") as? JsonPrimitive)?.content?.toIntOrNull() ?: conversationId
        return JoinResult(3, id, false)
    }

    /** Leave a conversation. Group / channel chats drop the caller's
     *  membership via `DELETE /conversations/:id/members/:userId`; other
     *  conversations are hidden via `POST /conversations/:id/hide`. */
    suspend fun leaveConversation(conversation: Conversation, userId: Int) {
        val req: Pair<String, String> = if (conversation.isGroupOrChannel()) {
            "delete" to "conversations/${conversation.id}/members/$userId"
        } else {
            "post" to "conversations/${conversation.id}/hide"
        }
        // Any verb other than "post" takes the delete path.
        when (req.first) {
            "post" -> api.post(req.second, null)
            else   -> api.delete(req.second)
        }
    }

    /** Remove a member from a conversation. */
    suspend fun removeMember(conversationId: Int, userId: Int) {
        api.delete("conversations/$conversationId/members/$userId")
    }
}
