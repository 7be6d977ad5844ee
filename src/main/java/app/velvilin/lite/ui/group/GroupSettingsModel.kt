package app.velvilin.lite.ui.group

import app.account.ConversationApi2
import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.GroupAdminPatched
import app.velvilin.lite.api.GroupSettings
import app.velvilin.lite.api.LinkedChat
import app.velvilin.lite.api.PackBrief
import app.velvilin.lite.api.Perms
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/*
 * The names the group admin screen (GroupSettingsActivity) reads the api models and calls the
 * conversation api by.
 */

/** A copy with the given values, named as the admin screen names them (see GroupSettings). */
fun GroupSettings.copy(
    autoDelete: Int = this.autoDelete,
    slowMode: Int = this.slowMode,
    messageLimit: Int = this.messageLimit,
    limitDays: Int = this.limitDays,
    postFrom: Int = this.postFrom,
    postTo: Int = this.postTo,
    stopWords: List<String> = this.stopWords,
    approveMembers: Boolean = this.approveMembers,
    idVisible: Boolean = this.idVisible,
    linkPreview: Boolean = this.linkPreview,
    exemptionDays: Int = this.exemptionDays,
    exemptPermissions: Map<String, Boolean> = this.exemptPermissions,
): GroupSettings = GroupSettings(
    autoDelete, slowMode, messageLimit, limitDays, postFrom, postTo, stopWords,
    approveMembers, idVisible, linkPreview, exemptionDays, exemptPermissions,
)

/** The user's own rights in the conversation (myPerms, or the defaults when it is missing). */
val Conversation.rights: Perms get() = permsOrDefault

/** Banning and the join-request list are the member restrictions. */
val Perms.canRestrict: Boolean get() = ban

val Perms.canEditInfo: Boolean get() = changeInfo

/** A group's linked channel (the channel whose discussion group it is). */
val Conversation.linkedChannelId: Int? get() = channelId

val Conversation.linkedChannel: LinkedChat? get() = channel

val PackBrief.thumbnail: String? get() = coverUrl

/**
 * Sends settings changes keyed by the admin screen's names ("autoDelete", "slowMode" ...) under
 * the fields the server keeps (GroupSettings.fieldName) and returns the updated settings.
 */
suspend fun ConversationApi2.saveGroupSettings(conversationId: Int, changes: JsonObject): GroupSettings =
    updateSettings(conversationId, JsonObject(changes.mapKeys { GroupSettings.fieldName(it.key) }))

/** Sets default member permissions: `PATCH conversations/{id}` with {"memberPerms": perms}. */
suspend fun ConversationApi2.saveAdminExtras(conversationId: Int, perms: JsonObject): GroupAdminPatched {
    val body = buildJsonObject {
        put("memberPerms", perms)
    }
    return ApiDefaults.JSON.decodeFromJsonElement(
        GroupAdminPatched.serializer() as kotlinx.serialization.KSerializer<GroupAdminPatched>,
        client.patch("conversations/$conversationId", body),
    )
}

/** The group's sticker packs, as `conversations/{id}/welcome` lists them. */
@Suppress("UNCHECKED_CAST")
suspend fun ConversationApi2.getPopularPacks(conversationId: Int): List<PackBrief> =
    getWelcome(conversationId).packs as List<PackBrief>

/**
 * Attaches one of the user's packs to the group, so members can react with its stickers; the
 * reaction picker then lists it as added.
 */
suspend fun ConversationApi2.setDefaultReactionPack(conversationId: Int, packId: Long): List<PackBrief> =
    addStickerPack(conversationId, packId)
