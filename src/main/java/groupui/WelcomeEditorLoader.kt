package groupui

import app.velvilin.lite.ui.group.WelcomeEditorActivity

class WelcomeEditorLoader(
    private val activity: WelcomeEditorActivity,
    private val branch: Int,
) {
    /**
     * Branch 0 returns the conversation; any other value returns its welcome.
     */
    public suspend operator fun invoke(): Any? = when (branch) {
    0 -> activity.conversationApi.getConversation(activity.conversationId)
    else -> activity.conversationApi.getWelcome(activity.conversationId)
}
}
