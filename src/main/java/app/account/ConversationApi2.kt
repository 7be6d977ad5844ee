/*
 * Wraps an ApiClient with calls for administering a conversation: sticker packs, settings, welcome
 * text, member permissions, join requests and the discussion group. Most methods build a path
 * under conversations/{id}, build a JSON body if the call needs one, send it through the client
 * and decode the reply. Decoding uses either ApiDefaults.JSON or the client's typed helpers. The
 * class holds no state besides the client, so it requires no order of calls.
 */
package app.account

import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.GroupAdminExtras
import app.velvilin.lite.api.GroupAdminMyPacks
import app.velvilin.lite.api.GroupAdminPacks
import app.velvilin.lite.api.GroupAdminPatched
import app.velvilin.lite.api.GroupSettings
import app.velvilin.lite.api.JoinRequest
import app.velvilin.lite.api.PackBrief
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.api.Welcome
import app.network.ApiClient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ConversationApi2(
    private val api: ApiClient
) {
    /** The client, for callers that send a request this class has no method for. */
    val client: ApiClient get() = api

    /**
     * Posts a body such as {"packId": 7} and returns only the packs list from the GroupAdminPacks
     * wrapper the reply is decoded into.
     */
    suspend fun addStickerPack(conversationId: Int, packId: Long): List<PackBrief> {
        val path = "conversations/$conversationId/sticker-packs"
        val body = buildJsonObject {
            put("packId", packId)
        }
        return api.postTyped(path, GroupAdminPacks.serializer(), body).packs
    }
    suspend fun getConversation(id: Int): Pair<Conversation, GroupAdminExtras> {
        // One GET reply is decoded twice, so the Conversation and the GroupAdminExtras both read
        // their fields from the same JSON object.
        val m = api.get("conversations/$id")
        return ApiDefaults.JSON.decodeFromJsonElement(Conversation.serializer(), m) to
                ApiDefaults.JSON.decodeFromJsonElement(GroupAdminExtras.serializer(), m)
    }
    suspend fun getStickerPack(conversationId: Int, packId: Long): List<PackBrief> {
        val path = "conversations/$conversationId/sticker-packs/$packId"
        return ApiDefaults.JSON.decodeFromJsonElement(
            GroupAdminPacks.serializer(),
            api.delete(path),
        ).packs
    }

    suspend fun getJoinRequests(conversationId: Int): List<JoinRequest> {
        val path = "conversations/$conversationId/join-requests"
        // The reply is read as a bare JSON array of JoinRequest, with no wrapper object.
        return api.getTyped(
            path,
            ListSerializer(JoinRequest.serializer()),
        )
    }

    suspend fun setDiscussionGroup(conversationId: Int, groupId: Int) {
        val path = "conversations/$conversationId/discussion"
        val body = buildJsonObject {
            put("groupId", groupId)
        }
        // Uses the generic request call with an empty map and ignores the reply, so this method
        // returns nothing to check.
        api.request("PUT", path, emptyMap(), body)
    }

    suspend fun getMyStickerPacks(): List<StickerPack> {
        val path = "sticker-packs"
        // The path has no conversation id, and only the packs list is kept from the
        // GroupAdminMyPacks wrapper.
        return api.getTyped(path, GroupAdminMyPacks.serializer()).packs
    }
    suspend fun updateMemberPerms(conversationId: Int, perm: String, value: Boolean): GroupAdminPatched {
        val path = "conversations/$conversationId"
        // Only one permission is sent per call: perm "canPost" with value false gives
        // {"memberPerms": {"canPost": false}}.
        val body = kotlinx.serialization.json.buildJsonObject {
            put("memberPerms", kotlinx.serialization.json.buildJsonObject {
                put(perm, kotlinx.serialization.json.JsonPrimitive(value))
            })
        }
        return ApiDefaults.JSON.decodeFromJsonElement(
            GroupAdminPatched.serializer(),
            api.patch(path, body),
        )
    }
    /** Sends the settings changes to `conversations/{id}/settings` and returns the updated settings. */
    suspend fun updateSettings(conversationId: Int, body: JsonObject): GroupSettings {
        val path = "conversations/$conversationId/settings"
        // The caller's body is sent unchanged, so it must already hold the fields the endpoint
        // expects.
        return ApiDefaults.JSON.decodeFromJsonElement(
            GroupSettings.serializer(),
            api.patch(path, body),
        )
    }
    /** Sends the welcome text to `conversations/{id}/welcome`; a blank text is sent as null. */
    suspend fun updateWelcome(conversationId: Int, text: String?): Welcome {
        // Trimming runs before the empty check, so "  Hi  " is sent as "Hi" and "   " is sent as
        // null.
        val textTrim = text?.trim()?.takeIf { it.isNotEmpty() }
        val path = "conversations/$conversationId/welcome"
        val body = kotlinx.serialization.json.buildJsonObject {
            put(
                "text",
                if (textTrim == null) JsonNull else JsonPrimitive(textTrim),
            )
        }
        return ApiDefaults.JSON.decodeFromJsonElement(
            Welcome.serializer(),
            api.patch(path, body),
        )
    }
    /**
     * Reads from the same path that updateSettings patches, and decodes to the same GroupSettings
     * type.
     */
    suspend fun getSettings(conversationId: Int): GroupSettings {
        val path = "conversations/$conversationId/settings"
        return api.getTyped(path, GroupSettings.serializer())
    }
    suspend fun getWelcome(conversationId: Int): Welcome {
        // Uses the same path as updateWelcome, and the reply is decoded as a Welcome.
        val path = "conversations/$conversationId/welcome"
        return api.getTyped(path, Welcome.serializer())
    }
}
