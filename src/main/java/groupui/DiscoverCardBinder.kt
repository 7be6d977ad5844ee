/*
 * Looks up a group or channel card by username and fills a profile layout on the join screen. A
 * failed lookup shows an error in place of the card, and a user who is already a member is sent
 * into the conversation while this screen closes. Anyone else sees the avatar, name, username and
 * member count with an action button, and autoJoin starts the join as soon as the card is drawn.
 * The private extension properties at the end map the layout's views to the names used here.
 */
package groupui

import app.velvilin.lite.ui.NameLine
import app.velvilin.lite.ui.group.JoinGroupActivity
import app.factory.ServiceLocator
import app.media.AppInitializer
import binding.ProfileBinding
import common.ActionClickListener
import screens.FaceKey
import chat.ThreadIntents
import app.network.ApiException

class DiscoverCardBinder(private val username: String, private val binding: ProfileBinding, private val activity: JoinGroupActivity, private val picker: AppInitializer, private val autoJoin: Boolean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the launching code uses: the same values and a completion that is always null. */
    constructor(username: String, binding: ProfileBinding, activity: JoinGroupActivity, picker: AppInitializer, autoJoin: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(username, binding, activity, picker, autoJoin)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val v = binding

                // On ApiException the spinner is hidden (8 is View.GONE), and the error view is
                // shown with two strings joined by a newline. The return then skips everything
                // below.
                val card = try {
                    ServiceLocator.getNotifier().getByUsername(username)
                } catch (e: ApiException) {
                    v.progress.setVisibility(8)
                    v.errorText.setVisibility(0)
                    val context = activity
                    v.errorText.setText(context.getString(2131755607) + "\n" + context.getString(2131755608))
                    return
                }

                val member = card.isMember
                val cardType = card.type
                val member_count = card.memberCount
                val title = card.title
                val id = card.id

                // Members never see the card: the conversation screen opens with the card's id and
                // this screen finishes.
                if (member) {
                    activity.startActivity(ThreadIntents.newConversationIntent(activity, id))
                    activity.finish()
                } else {
                    v.progress.setVisibility(8)
                    v.content.setVisibility(0)

                    val profileFace = v.avatar
                    val peer = card
                    val peerTitle = peer.title ?: ""
                    // The avatar key uses the 'g' kind with the card's id, title (empty when
                    // null), avatar URL and avatar version. The frame is cleared before the key is
                    // bound.
                    val faceKey = FaceKey('g', peer.id, peerTitle, peer.avatarUrl, peer.avatarVersion)
                    profileFace.setFrame(null)
                    profileFace.avatar.bind(faceKey)
                    v.nameLine.applyNameStyle()
                    // Channels get a megaphone prefix, and a null title becomes empty, so a
                    // channel with no title shows only "📣 ".
                    v.nameLine.bind((if (cardType == "channel") "📣 " else "") + (title ?: ""))
                    v.infoRow.setVisibility(8)
                    v.actionButton.setVisibility(0)
                    v.usernameText.setText("@$username")

                    // Both texts come from the same member_count: channels use
                    // getItemCountDescription and other types use getItemCountText.
                    val membersText = if (cardType == "channel") picker.getItemCountDescription(member_count) else picker.getItemCountText(member_count)
                    v.membersText.setText(membersText)

                    v.actionButton.setText(2131755596)
                    // The click listener gets the screen, the whole card, the binding and mode 3,
                    // so it acts on the card shown here.
                    v.actionButton.setOnClickListener(ActionClickListener(activity, card, v, 3))

                    // Runs only after every view above is filled, passing the card id, the binding
                    // and true.
                    if (autoJoin) activity.joinGroup(id, v, true)
                }
    }
}

// The profile layout's views under the names the group card uses.
private val ProfileBinding.progress get() = progressBar
private val ProfileBinding.errorText get() = firstText
private val ProfileBinding.content get() = contentLayout
private val ProfileBinding.avatar get() = avatarView
private val ProfileBinding.infoRow get() = infoLayout
/**
 * The username is written into the title view, which the shown code only refers to as
 * usernameText.
 */
private val ProfileBinding.usernameText get() = titleText
private val ProfileBinding.membersText get() = thirdText
