package common

import app.velvilin.lite.R

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.LinkInput
import app.account.PageCard
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.DiscoverCard
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.PopularPack
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.ui.frames.FramedAvatarView
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.group.GroupFormActivity
import app.velvilin.lite.ui.group.WelcomeEditorActivity
import app.velvilin.lite.ui.main.RequestsActivity
import app.velvilin.lite.ui.people.NewGroupActivity
import app.velvilin.lite.ui.settings.AccountActivity
import app.velvilin.lite.ui.settings.ReportBugActivity
import app.velvilin.lite.ui.ShareActivity
import chat.LinkPreviewController
import chat.LoadingUrl
import chat.NoneState
import chat.ReadyInput
import chat.ThreadIntents
import com.google.android.material.button.MaterialButton
import groupui.ActionCoroutine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import screens.ConversationListFragment
import screens.FaceKey
import screens.InviteAdapter
import W0.SettingsFragment
import W1.ViewUtils

// Bodies of the UiCoroutineTask kinds (see UiCoroutineTask for which kind runs which).

private fun toastError(context: Context, e: ApiException) = Dialogs.showToast(context, ViewUtils.errorMessage(context, e))

/** Kind 1: keeps the share list filled with the conversations that can take the shared item. */
suspend fun listShareTargets(adapter: ConversationAdapter, activity: ShareActivity, photo: Uri?) {
    ServiceLocator.getChatStore().state.collect { state ->
        // A shared photo needs the right to send media as well.
        adapter.submitList(state.conversations.filter { if (photo != null) it.hasFullPerms() else it.getPermsOrDefault().send })
    }
}

/** Kind 2: sends the shared text to [conversation] and opens it. */
suspend fun sendSharedText(activity: ShareActivity, conversation: Conversation, text: String) {
    try {
        ServiceLocator.getWorker().post("messages", buildJsonObject {
            put("conversationId", conversation.id)
            put("body", text)
        })
        activity.startActivity(ThreadIntents.newConversationIntent(activity, conversation.id))
        activity.finish()
    } catch (e: ApiException) {
        toastError(activity, e)
    }
}

/** Kind 3: offers users matching [query] who are not yet members; tapping one adds them. */
suspend fun suggestMembers(activity: GroupActivity, memberIds: Set<Int>, query: String) {
    // Typing pauses are waited out, so a fast typist starts one search.
    delay(300)
    @Suppress("UNCHECKED_CAST")
    val peers = try {
        ServiceLocator.getRepo().searchUsers(query) as List<Peer>
    } catch (e: ApiException) {
        return
    }
    val list = activity.footBinding.suggestionList
    list.removeAllViews()
    val density = activity.resources.displayMetrics.density
    for (peer in peers.filter { it.id !in memberIds }) {
        val row = LinearLayout(activity)
        row.gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * density).toInt()
        row.setPadding(pad, pad, pad, pad)
        val avatar = FramedAvatarView(activity)
        avatar.setFrame(peer.frame)
        avatar.avatar.bindUser(FaceKey('u', peer.id, peer.getDisplayName(), peer.avatarUrl, peer.avatarVersion))
        val size = (32 * density).toInt()
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(activity)
        name.setTextAppearance(2131821039)
        name.text = peer.username?.let { "${peer.getDisplayName()}  @$it" } ?: peer.getDisplayName()
        name.setPadding(pad, 0, 0, 0)
        row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.setOnClickListener { activity.applyChange(ActionCoroutine(row, peer, activity, null)) }
        list.addView(row)
    }
}

/** Kind 7: saves [text] (null removes it) as the group's welcome message. */
suspend fun saveWelcome(activity: WelcomeEditorActivity, text: String?) {
    try {
        val saved = activity.getPrefs().updateWelcome(activity.getConversationId(), text)
        activity.welcomeText = saved.welcome
        activity.draft = saved.welcome ?: ""
        activity.isDirty = false
    } catch (e: ApiException) {
        toastError(activity, e)
    } finally {
        activity.isSaving = false
        activity.reload()
    }
}

/** Kind 8: loads the group and its welcome message into the editor. */
suspend fun loadWelcome(activity: WelcomeEditorActivity) {
    try {
        val api = activity.getPrefs()
        val conversation = api.getConversation(activity.getConversationId()).first
        activity.conversation = conversation
        activity.isAdmin = conversation.getPermsOrDefault().changeInfo
        val text = api.getWelcome(activity.getConversationId()).welcome
        activity.welcomeText = text
        // Text typed before the load finished is kept.
        if (!activity.isDirty) activity.draft = text ?: ""
    } catch (e: ApiException) {
        toastError(activity, e)
    }
    activity.reload()
}

/** Kind 9: joins the group or channel of a discover card and opens it (or says the request is pending). */
suspend fun joinDiscovered(card: DiscoverCard, fragment: ConversationListFragment) {
    val context = fragment.requireContext()
    try {
        val joined = ServiceLocator.getNotifier().joinConversation(card.id)
        ServiceLocator.getChatStore().syncConversations()
        if (joined.pending) Dialogs.showToast(context, context.getString(2131755763)) else fragment.openThread(joined.id)
    } catch (e: ApiException) {
        toastError(context, e)
    }
}

/** Kind 10: keeps the requests screen filled: group invites above message requests. */
suspend fun listRequests(invites: InviteAdapter, requests: screens.ConversationAdapter, activity: RequestsActivity) {
    ServiceLocator.getChatStore().state.collect { state ->
        invites.invites = state.secondaryRequests
        invites.notifyDataSetChanged()
        requests.submitList(state.primaryRequests)
        val empty = state.loaded && state.secondaryRequests.isEmpty() && state.primaryRequests.isEmpty()
        (activity.binding.messageView as TextView).visibility = if (empty) View.VISIBLE else View.GONE
    }
}

/** Kind 16: searches users for the new group's member list. */
suspend fun searchPeers(activity: NewGroupActivity, query: String) {
    delay(300)
    @Suppress("UNCHECKED_CAST")
    val peers = try {
        ServiceLocator.getRepo().searchUsers(query) as List<Peer>
    } catch (e: ApiException) {
        toastError(activity, e)
        return
    }
    activity.resultsAdapter.submitList(peers)
}

/** Kind 17: saves the phone number ([digits], empty removes it) and shows the result under the field. */
suspend fun savePhone(status: TextView, activity: AccountActivity, digits: String) {
    try {
        ServiceLocator.getCache().updateProfile(mapOf("phone" to digits.ifEmpty { null }))
        views.ViewHelpers.setStatusText(status, null, false)
        activity.refreshRows()
    } catch (e: ApiException) {
        views.ViewHelpers.setStatusText(status, ViewUtils.errorMessage(activity, e), true)
    }
}

/** Kind 18: sends the bug report [body]; the screen closes when it is sent. */
suspend fun sendBugReport(input: EditText, activity: ReportBugActivity, body: String) {
    try {
        ServiceLocator.getWorker().post("bug-reports", buildJsonObject {
            put("body", body.take(3000))
            put("userAgent", "lite android ${Build.VERSION.SDK_INT} ${Build.MODEL}".take(300))
            put("appVersion", "lite-3.9.1")
        })
        input.setText("")
        activity.finish()
    } catch (e: ApiException) {
        views.ViewHelpers.setStatusText(activity.status, ViewUtils.errorMessage(activity, e), true)
    } finally {
        activity.sending = false
    }
}

/** Kind 20: keeps the settings header card showing the signed-in user; tapping it opens the profile tab. */
suspend fun bindSettingsHeader(frame: FrameLayout, context: Context, fragment: SettingsFragment) {
    val density = context.resources.displayMetrics.density
    ServiceLocator.getSession().userState.collect { self ->
        frame.removeAllViews()
        if (self == null) return@collect
        val card = LinearLayout(context)
        card.gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * density).toInt()
        card.setPadding(pad, pad / 2, pad, pad / 2)
        val avatar = FramedAvatarView(context)
        avatar.setFrame(self.frame)
        avatar.avatar.bindUser(FaceKey('u', self.id, self.displayName(), self.avatarUrl, self.avatarVersion))
        val size = (56 * density).toInt()
        card.addView(avatar, LinearLayout.LayoutParams(size, size))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(pad, 0, 0, 0)
        val name = TextView(context)
        name.setTextAppearance(2131821042)
        name.text = self.displayName()
        texts.addView(name)
        self.username?.let {
            val handle = TextView(context)
            handle.setTextAppearance(2131821040)
            handle.setTextColor(theme.ThemeColors.resolveColor(context, R.attr.colorOnSurfaceVariant))
            handle.text = "@$it"
            texts.addView(handle)
        }
        card.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        card.setOnClickListener { W4.ThemeColors.openNavigation(fragment.requireActivity() as AppCompatActivity) }
        frame.addView(card)
    }
}

/**
 * Kind 23: fetches the preview card of [url] for the composer; a link without a card is not tried
 * again.
 */
suspend fun fetchLinkPreview(controller: LinkPreviewController, url: String) {
    controller.publishState(LoadingUrl(url))
    val page = try {
        controller.repository.run(url) as PageCard?
    } catch (e: ApiException) {
        null
    }
    val input = page?.let { card ->
        try {
            // The card's image is stored for sending by the composer's upload step.
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> controller.settings.invoke(card, cont) } as LinkInput
        } catch (e: ApiException) {
            null
        }
    }
    controller.job = null
    controller.pendingUrl = null
    if (input == null) {
        controller.failedUrls.add(url)
        controller.publishState(NoneState.INSTANCE)
    } else {
        controller.publishState(ReadyInput(input))
    }
}

/** Kind 24: adds a popular sticker pack; its row then says it is added. */
suspend fun addPopularPack(pack: PopularPack, label: TextView, activity: AppCompatActivity) {
    try {
        ServiceLocator.getLocalStore().addStickerPack(pack.id)
        label.text = activity.getString(2131756531)
        label.setOnClickListener(null)
    } catch (e: ApiException) {
        toastError(activity, e)
    }
}

/** Kind 25: adds the shown sticker pack to my packs. */
suspend fun addStickerPack(pack: StickerPack, button: MaterialButton, activity: AppCompatActivity) {
    button.isEnabled = false
    try {
        ServiceLocator.getLocalStore().addStickerPack(pack.id)
        button.text = activity.getString(2131756531)
    } catch (e: ApiException) {
        button.isEnabled = true
        toastError(activity, e)
    }
}

/** The form screens' launchAction: runs [action]; on a failure [onFailure] undoes the change and the error is shown. */
suspend fun runFormAction(action: suspend () -> Any?, onFailure: (() -> Any?)?, activity: GroupFormActivity) {
    try {
        action()
    } catch (e: ApiException) {
        onFailure?.invoke()
        toastError(activity, e)
    }
}
