package groupui

import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.PackBrief
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.ui.thread.ThreadActivity
import app.factory.ServiceLocator as Services
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.account.NoEdit

/** Suspend actions run from the group, login, sticker and thread screens. */

suspend fun loadConversationForGroup(activity: app.velvilin.lite.ui.group.GroupActivity, chatId: String) {
    // The second argument is the uploaded photo's path, stored as the avatar, while the
    // conversation is addressed by activity.chatId.
    activity.conversation = Services.getNotifier().updateConversation(activity.chatId, avatarPath = chatId)
    activity.updateSubtitle()
}

suspend fun renderGroupMembers(activity: app.velvilin.lite.ui.group.GroupActivity, m: Peer, cur: String) {
    Services.getWorker().patch("conversations/${activity.chatId}/members/${m.id}/role", buildJsonObject { put("role", cur) })
    activity.renderMembers()
}

suspend fun updateMemberIds(m: Peer, activity: app.velvilin.lite.ui.group.GroupActivity) {
    // The endpoint takes an id array, so one id is wrapped in a list. The input clears only after
    // the post succeeds.
    Services.getWorker().post("conversations/${activity.chatId}/members", buildJsonObject { put("memberIds", JsonArray(listOf(m.id).map { JsonPrimitive(it) })) })
    activity.foot.memberSearchInput.setText("")
    activity.renderMembers()
}

suspend fun toggleMuteConversation(activity: app.velvilin.lite.ui.group.GroupActivity, mu: Conversation) {
    // The new mute state is the opposite of the snapshot passed in, not of activity.conversation.
    // The server's reply then replaces the cached conversation.
    // Muting has its own endpoint: seconds 0 mutes with no end, null unmutes.
    Services.getNotifier().muteConversation(activity.chatId, if (mu.notificationsMuted) null else 0)
    activity.conversation = Services.getNotifier().updateConversation(activity.chatId)
    activity.updateSubtitle()
}

suspend fun loadStickerPackList(activity: app.velvilin.lite.ui.group.GroupSettingsActivity, list: PackBrief) {
    // Runs after the remove confirmation; getStickerPack sends the DELETE.
    activity.packs = activity.packsApi.getStickerPack(activity.groupId, list.id)
    activity.renderPacks()
}

suspend fun loadStickerPackItems(activity: app.velvilin.lite.ui.group.GroupSettingsActivity, items: StickerPack) {
    // Runs after a pack was picked to add.
    activity.packs = activity.packsApi.addStickerPack(activity.groupId, items.id)
    activity.renderPacks()
}

suspend fun signInAndFetchSelf(activity: app.velvilin.lite.ui.login.LoginActivity, name: String, password: String) {
    // Registration sends the extra field from the form; otherwise a plain login.
    if (activity.registerMode) Services.getState().register(name, activity.b.displayNameInput.text.toString(), password, app.velvilin.lite.ui.login.LoginActivity.deviceLabel()) else Services.getState().signIn(name, password)
}

suspend fun renameStickerPackAction(list: StickerPack, activity: app.velvilin.lite.ui.settings.StickersHubActivity, name: String) {
    Services.getLocalStore().renameStickerPack(list.id, name)
    activity.reload()
}

suspend fun removeStickerPacks(ids: Collection<Long>, activity: app.velvilin.lite.ui.settings.StickersHubActivity) {
    // Deletes run one at a time. A failure stops the loop and skips the reload. An empty
    // collection only reloads.
    for (id in ids) Services.getWorker().delete("stickers/$id")
    activity.reload()
}

suspend fun deleteMessages(activity: app.velvilin.lite.ui.thread.ThreadActivity, messages: List<Message>) {
    for (msg in messages) activity.repo.deleteMessage(msg.messageId)
}

suspend fun replaceMessageAction(activity: app.velvilin.lite.ui.thread.ThreadActivity, placeholder: Message) {
    val repo = activity.repo
    // Requires a placeholder that carries a poll; without one this throws before any request is
    // made.
    repo.replaceMessage(Services.getBridge().closePoll(placeholder.poll!!.id))
}

suspend fun openDiscussion(
    activity: app.velvilin.lite.ui.thread.ThreadActivity,
    target: Message,
    from: Conversation?,
) {
    val result = Services.getBridge().getMessageDiscussion(target.messageId)
    activity.startActivity(chat.ThreadIntents.newIntent(
        activity,
        result.conversationId,
        result.rootId,
        target,
        from?.id ?: activity.conversationId,
        from?.title,
    ))
}

suspend fun markMessagesRead(activity: app.velvilin.lite.ui.thread.ThreadActivity, incoming: List<Message>) {
    // Skips messages that already have readAt, so each unread message is marked once.
    for (msg in incoming) if (!msg.read) activity.repo.markRead(msg.messageId)
}

suspend fun sendMessageAction(activity: app.velvilin.lite.ui.thread.ThreadActivity, placeholder: Message, t: String) {
    val repo = activity.repo
    val sent = Services.getBridge().editMessage(placeholder.messageId, t, emptyList(), emptyList(), NoEdit)
    if (sent != null) {
        // Feedback shows only for tier 1 or above; a missing self counts as tier 0.
        if ((Services.session().selfState.value?.premiumLevel ?: 0) >= 1) activity.maybeShowRain(t)
        repo.replaceMessage(sent)
    }
}

suspend fun voteOnPollAction(activity: app.velvilin.lite.ui.thread.ThreadActivity, message: Message, choices: List<Long>) {
    activity.repo.voteOnPoll(message, choices)
}
