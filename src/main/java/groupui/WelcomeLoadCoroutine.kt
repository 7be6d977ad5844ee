/*
 * Loads one piece of group data picked by caseIndex: 0 loads the conversation, 1 loads the welcome
 * message, giving null on an ApiException, and any other value loads the settings.
 */
package groupui

import app.velvilin.lite.ui.group.GroupSettingsActivity
import app.network.ApiException

internal class WelcomeLoadCoroutine(
 private val caseIndex: Int,
 private val activity: GroupSettingsActivity,
) {
 suspend fun invoke(): Any? = when (caseIndex) {
 0 -> activity.api().getConversation(activity.conversationId())
 1 -> try { activity.api().getWelcome(activity.conversationId()) } catch (_: ApiException) { null }
 else -> activity.api().getSettings(activity.conversationId())
 }
}
