/*
 * Reads the activity's stored conversation for branch 0, or its welcome for any other branch,
 * keyed by the activity's conversation id.
 */
package groupui

import app.velvilin.lite.ui.group.WelcomeEditorActivity

class WelcomeEditorLoader(
    private val activity: WelcomeEditorActivity,
    private val branch: Int,
) {
    public suspend operator fun invoke(): Any? = when (branch) {
    0 -> activity.getPrefs().getConversation(activity.conversationId)
    else -> activity.getPrefs().getWelcome(activity.conversationId)
}
}
