/*
 * Shows a group's pending join requests and lets an admin approve or reject each one. loadData
 * clears any error, redraws and starts the fetch. buildContent then picks one of four states:
 * error with a retry button, loading, empty, or one row per request. decide adds the request id to
 * pendingIds and redraws before launching the decision, so that request's buttons are drawn
 * disabled while it is sent.
 */
package app.velvilin.lite.ui.group

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.account.ConversationApi2
import app.jsonparse.DeferredAction
import app.network.ApiException
import app.velvilin.lite.R
import app.velvilin.lite.api.JoinRequest
import app.velvilin.lite.ui.AvatarView
import elements.ActionTask
import groupui.JoinRequestClickListener
import groupui.ModerationActionCoroutine
import kotlinx.coroutines.launch
import screens.FaceKey
import tasks.ActivityTaskContinuation
import views.ViewUtils

/**
 * The requests to join a group that approves its members ("conversationId" extra). Each row opens
 * the requester's profile and has approve and reject buttons; a decided request leaves the list.
 */
class JoinRequestsActivity : GroupFormActivity() {
    /** Null until the first load answers. */
    var requests: List<JoinRequest>? = null
    var error: ApiException? = null

    /** Requests whose decision is being sent; their buttons are disabled meanwhile. */
    @JvmField val pendingIds: MutableSet<Int> = LinkedHashSet()
    /**
     * The same set object as pendingIds under another name, so changes through either show in
     * both.
     */
    val busyIds: MutableSet<Int> get() = pendingIds

    override fun getTitleRes(): Int = R.string.group_edit_members_title

    /**
     * groups and api return the same getPrefs result, just as groupId and conversationId return
     * the same id.
     */
    fun groups(): ConversationApi2 = getPrefs()

    fun api(): ConversationApi2 = getPrefs()

    fun groupId(): Int = getConversationId()

    fun conversationId(): Int = getConversationId()

    fun render() = reload()

    /**
     * requests is left unchanged, so a reload after a first answer keeps showing the last list
     * rather than the loading text. The fetch runs in lifecycleScope and is cancelled when the
     * activity is destroyed.
     */
    override fun loadData() {
        error = null
        reload()
        lifecycleScope.launch { ActivityTaskContinuation(8, this@JoinRequestsActivity).invoke(null) }
    }

    /** Sends the decision; on failure the request gets its buttons back. */
    fun decide(request: JoinRequest, approve: Boolean) {
        // Added before reload so the rebuilt row already has its buttons disabled, which stops a
        // second tap from sending again.
        pendingIds.add(request.id)
        reload()
        val send: suspend () -> Unit = { ModerationActionCoroutine(1, this, request, approve).invoke() }
        @Suppress("UNCHECKED_CAST")
        launchAction(DeferredAction(this, 4, request), send as Function1<Any?, Any?>)
    }

    override fun buildContent() {
        val failure = error
        val list = requests
        val content = getBinding().content as LinearLayout
        // An error wins over any loaded list, and a null list means no load has answered yet.
        when {
            failure != null -> {
                addHeader(this, ViewUtils.errorMessage(this, failure))
                addButton(this, content, getString(2131755272), ActionTask(10, this), 8)
            }
            list == null -> addHeader(this, getString(R.string.loading))
            list.isEmpty() -> addHeader(this, getString(2131755518))
            else -> for (request in list) addRequestRow(content, request)
        }
    }

    private fun addRequestRow(content: LinearLayout, request: JoinRequest) {
        // An empty nickname falls back to the username, e.g. nickname "" and username "user1"
        // gives "user1".
        val name = request.nickname.ifEmpty { request.username }
        val row = LinearLayout(this)
        row.gravity = 16
        row.setPadding(getPagePadding(), dp(8), getPagePadding(), dp(8))
        row.setOnClickListener(JoinRequestClickListener(this, request, 0))
        val avatar = AvatarView(this)
        avatar.bindUser(FaceKey('u', request.id, name, request.avatarUrl, request.avatarVersion))
        row.addView(avatar, LinearLayout.LayoutParams(dp(40), dp(40)))
        val label = TextView(this)
        label.setTextAppearance(2131821039)
        label.text = name
        label.maxLines = 1
        // Width 0 with weight 1 makes the label take the space left between the avatar and the
        // buttons.
        val labelParams = LinearLayout.LayoutParams(0, -2, 1.0f)
        labelParams.marginStart = dp(12)
        row.addView(label, labelParams)
        // Read once per build, so the buttons only change state when buildContent runs again.
        val busy = request.id in pendingIds
        // Approve shows the check icon, reject the cross; both wait while a decision is sent.
        for ((icon, action) in listOf(2131165418 to 1, 2131165463 to 2)) {
            val button = createIconButton(icon, name, 40, null)
            button.setOnClickListener(JoinRequestClickListener(this, request, action))
            button.isEnabled = !busy
            button.alpha = if (busy) 0.5f else 1f
            val params = LinearLayout.LayoutParams(dp(40), dp(40))
            params.marginStart = dp(8)
            row.addView(button, params)
        }
        content.addView(row, LinearLayout.LayoutParams(-1, -2))
    }

    companion object : groupnav.JoinRequestsCompanion()
}
