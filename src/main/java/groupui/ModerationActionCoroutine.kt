package groupui

import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.JoinRequest
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Sticker
import app.velvilin.lite.ui.group.GroupSettingsActivity
import app.velvilin.lite.ui.group.JoinRequestsActivity
import app.velvilin.lite.ui.thread.ThreadActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import common.BaseActivity

/**
 * Each caseIndex casts target and argument to its own types, so a mismatched pair throws
 * ClassCastException.
 */
internal class ModerationActionCoroutine(
    private val caseIndex: Int,
    private val target: BaseActivity,
    private val argument: Any?,
    private val enable: Boolean,
) : suspend () -> Unit {
    /** The order the launching code uses: target, argument, enable, completion (always null), kind. */
    constructor(target: BaseActivity, argument: Any?, enable: Boolean, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(caseIndex, target, argument, enable)

 override suspend fun invoke() {
    when (caseIndex) {
 0 -> {
            val activity = target as GroupSettingsActivity
 val patched = activity.api().updateMemberPerms(
                activity.conversationId(), argument as String, !enable
            )
            // An empty admins list in the response keeps the current admins.
            if (patched.admins.isNotEmpty()) activity.admins = patched.admins
            val type = patched.type
            // The type is replaced only when the response carries a non-null, different one.
            if (type != null && type != activity.conversation?.type) {
                activity.conversation = activity.conversation?.copy(type = type)
            }
            activity.render()
 }
 1 -> {
            val id = (argument as JoinRequest).id
            val activity = target as JoinRequestsActivity
            val client = activity.api().client
            val path = "conversations/${activity.conversationId()}/join-requests/$id"
            // enable posts to the request path, otherwise it deletes it.
            if (enable) {
                client.post(path, null)
            } else {
                client.delete(path)
            }
 // These run only after the request returns, so a failed call leaves the id busy and listed.
 activity.busyIds.remove(id)
            activity.requests = activity.requests?.filter { it.id != id }
            activity.render()
 }
 2 -> (target as ThreadActivity).repo.postMessage(
 // the poll is sent wrapped under a "poll" key
 buildJsonObject { put("poll", argument as JsonObject) },
            null,
            enable,
        )
 3 -> (target as ThreadActivity).repo.sendSticker(
 (argument as Sticker).id,
            enable,
        )
 else -> (target as ThreadActivity).repo.resendMessage(
 (argument as Message).messageId,
            !enable,
        )
 }
 }
 }

/** A copy of the conversation with another type ("group" or "channel"); every other field is kept. */
private fun Conversation.copy(type: String?): Conversation =
    // A set mask bit keeps the conversation's own value: mask1 clears only 0x2, the type's bit.
    Conversation.`copy$default`(this, type, null, null, null, null, null, 0, false, false, null, null, null, null, null, 0x2.inv(), -1)
