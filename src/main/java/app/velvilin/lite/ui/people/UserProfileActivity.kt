/*
 * Shows a user's profile, whether another user's or the viewer's own. onCreate builds the screen
 * shell and starts AsyncLoadTask with the intent's userId and handle. bindPeer then fills every
 * view from a Peer, moving the stats and card views depending on whether the peer has a valid grid
 * layout, a background, both or neither. It picks a header ink color from the background and sets
 * the status line, detail rows, footer buttons and conversation shortcuts. The block buttons read
 * currentPeer and do nothing while it is null; when it is set, they go through toggleBlock.
 */
package app.velvilin.lite.ui.people

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.velvilin.lite.R
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.NameLine
import screens.FaceKey
import badges.MessageUi
import common.BaseActivity
import common.Dialogs
import common.LookUtils
import common.TextStyler
import chat.ThreadIntents
import binding.ProfileBinding
import dates.DateParser
import kotlinx.coroutines.launch
import app.badge.ProfileLayouts
import chat.AwayStatus
import chat.HiddenStatus
import chat.LastSeenStatus
import chat.OnlineStatus
import chat.PeerStatus
import chat.PeerStatusHelper
import ui.people.AsyncLoadTask
import ui.people.CircleOutlineProvider
import ui.people.ProfileClickListener
import tasks.ActivityTaskContinuation
import util.UiUtils
import app.factory.ServiceLocator
import strings.ViewUtils
import theme.ThemeColors

class UserProfileActivity : BaseActivity() {
    lateinit var binding: ProfileBinding
    /**
     * Read by the footer and secondary-button click handlers; while it is null those clicks are
     * ignored.
     */
    @JvmField var currentPeer: Peer? = null
    override fun getScreenTag() = "user/[id]"

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the user is not logged in, onCreate stops before inflating, so binding stays
        // uninitialized and no other method here may touch it.
        if (!ensureLoggedIn()) return

        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BaseActivity.applyInsets(binding.root)

        binding.headerBar.showBackButton { finish() }
        binding.headerBar.setTitle("")
        // The footer and the secondary button share this action; bindPeer shows the footer only
        // for other, unblocked peers and the secondary button only for the viewer's own profile.
        binding.footerLayout.setOnClickListener {
            currentPeer?.let { peer -> toggleBlock(peer) }
        }
        binding.secondaryButton.setOnClickListener {
            currentPeer?.let { peer -> toggleBlock(peer) }
        }
        binding.nameLine.applyNameStyle()

        // A missing userId extra becomes 0 and a missing handle becomes null; both are passed to
        // the load task unchanged.
        val userId = intent.getIntExtra("userId", 0)
        val handle = intent.getStringExtra("handle")

        lifecycleScope.launch(block = AsyncLoadTask(userId, handle, this@UserProfileActivity, null, 0))
    }

    fun bindPeer(peer: Peer) {
        // isSelf is false when there is no logged-in user state, so the own-profile controls are
        // hidden in that case.
        val self = ServiceLocator.getSession().userState.value
        val isSelf = self != null && self.id == peer.id

        binding.progressBar.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE

        val customLayout = peer.layout
        val bio = peer.bio
        val blocked = peer.blocked
        val handle = peer.username
        val background = peer.background

        // A layout counts only if validLayout returns non-null. useExternal is true when either a
        // background or a valid layout exists; for example, a background with no layout gives
        // useExternal true and hasLayout false.
        val layout = ProfileLayouts.validLayout(customLayout)
        val hasLayout = layout != null
        val hasBackground = background != null
        val useExternal = hasBackground || hasLayout

        binding.gridView.reset()
        binding.backgroundView.visibility = if (useExternal) View.VISIBLE else View.GONE
        if (useExternal) binding.backgroundView.applyBackground(background, ThemeColors.resolveThemeColor(this, R.attr.container_color))

        // headerInk is null without an external background. With one, it is the background's
        // contrast color, falling back to the theme primary color; later colors use headerInk
        // first when it is non-null.
        val headerInk = if (useExternal) binding.backgroundView.pickContrastColor()
            ?: ThemeColors.resolveThemeColor(this, R.attr.primary_color) else null

        val statsLayout = binding.statsLayout
        (statsLayout.parent as ViewGroup).removeView(statsLayout)
        if (hasBackground && !hasLayout) {
            binding.rightLayout.addView(statsLayout)
            statsLayout.setPadding(dpToPx(20), dpToPx(4), dpToPx(20), dpToPx(22))
        } else {
            binding.contentLayout.addView(statsLayout, 0)
            statsLayout.setPadding(0, 0, 0, 0)
        }
        statsLayout.visibility = if (hasLayout) View.GONE else View.VISIBLE

        val cardLayout = binding.frameLayout
        val cardParent = cardLayout.parent as ViewGroup
        val wantedParent: ViewGroup = if (hasLayout) binding.contentLayout else binding.root
        // The card is moved only when it is not already the first child of its target parent.
        // Inside contentLayout it gets negative 20 dp left, top and right margins; in root it gets
        // match-parent width and wrap-content height.
        if (cardParent != wantedParent || cardParent.indexOfChild(cardLayout) != 0) {
            cardParent.removeView(cardLayout)
            if (hasLayout) {
                binding.contentLayout.addView(cardLayout, 0, LinearLayout.LayoutParams(-1, -2).apply {
                    setMargins(-dpToPx(20), -dpToPx(20), -dpToPx(20), 0)
                })
            } else {
                binding.root.addView(cardLayout, 0, LinearLayout.LayoutParams(-1, -2))
            }
        }
        // Outline clipping with a 28 dp radius applies only with a background and no layout; all
        // other cases use the background outline.
        val clipsContent = useExternal && !hasLayout
        val radius = dpToPx(28).toFloat()
        binding.frameLayout.clipToOutline = clipsContent
        binding.frameLayout.outlineProvider = if (clipsContent) CircleOutlineProvider(0, radius) else ViewOutlineProvider.BACKGROUND

        // Actions are cleared on every bind so the bell is never added twice, and it appears only
        // on other users' profiles.
        binding.headerBar.actions.removeAllViews()
        if (!isSelf) {
            binding.headerBar.addActionButton(R.drawable.ic_bell, R.string.profile_notificaions, false) {
                ui.people.ProfileAction(this@UserProfileActivity, 1).invoke()
            }
        }
        binding.headerBar.setInk(headerInk)

        val identifier = FaceKey('u', peer.id, peer.displayName, peer.avatarUrl, peer.avatarVersion)
        binding.avatarView.setFrame(peer.frame)
        binding.avatarView.avatar.bind(identifier)
        binding.avatarView.setOnClickListener {
            // ProfileClickListener kind 0 shows the current profile photo full screen.
            ProfileClickListener(this@UserProfileActivity, 0).onClick(it)
        }
        // The avatar's online indicator is on only when the status is exactly OnlineStatus.
        val status = PeerStatusHelper.statusOf(PeerStatus.Companion, peer)
        val isOnline = status == OnlineStatus
        binding.avatarView.setOnline(isOnline)

        binding.nameLine.bind(
            peer.displayName,
            tierLevel = peer.premiumLevel,
            tierName = peer.premiumBadgeColor,
            tierDimmed = peer.premiumBadgeHidden,
            stickerUri = peer.statusSticker?.url
        )
        val look = peer.profileStyle
        TextStyler.applyLook(binding.nameLine.name, LookUtils.normalizeLook(look?.name), headerInk ?: ThemeColors.resolveThemeColor(this@UserProfileActivity, R.attr.onprimary_container_color), hasBackground)

        binding.titleText.text = "@$handle"
        TextStyler.applyLookAlpha(binding.titleText, LookUtils.normalizeLook(look?.handle), headerInk ?: ThemeColors.resolveThemeColor(this@UserProfileActivity, R.attr.onprimary_color), when {
            // The handle dims to 0.78 with a grid layout, 0.75 with a background only, and
            // stays at 1 otherwise.
            hasLayout -> 0.78f
            hasBackground -> 0.75f
            else -> 1f
        }, hasBackground)

        // Custom status text wins over presence. For example, text of "  " trims to empty, so the
        // presence string is shown instead, and showOnline is true only in that empty case with
        // the peer online.
        val text = peer.statusText?.trim().orEmpty()
        val showOnline = text.isEmpty() && isOnline
        val statusLabel = binding.thirdText
        statusLabel.text = if (text.isNotEmpty()) text else when (status) {
            OnlineStatus -> getString(R.string.status_online)
            is LastSeenStatus -> ViewUtils.formatNamed(this@UserProfileActivity, R.string.status_last_seen, "date" to DateUtils.formatDateTime(this@UserProfileActivity, status.time, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME))
            HiddenStatus -> getString(R.string.status_hidden)
            AwayStatus -> getString(R.string.status_recently)
            else -> ""
        }
        // An unmatched status with no custom text yields an empty label, which hides it.
        statusLabel.visibility = if (statusLabel.text.isNullOrBlank()) View.GONE else View.VISIBLE
        statusLabel.setTypeface(null, if (showOnline || text.isNotEmpty()) Typeface.BOLD else Typeface.NORMAL)
        // Color priority: green when showing online, then headerInk, then the container color for
        // custom text, and otherwise the primary on-color.
        val statusColor = when {
            showOnline -> Color.parseColor("#22c55e")
            headerInk != null -> headerInk
            text.isNotEmpty() -> ThemeColors.resolveThemeColor(this@UserProfileActivity, R.attr.onprimary_container_color)
            else -> ThemeColors.resolveThemeColor(this@UserProfileActivity, R.attr.onprimary_color)
        }
        // Passes hasBackground as the last argument, except while showing online, when it passes
        // false.
        TextStyler.applyLookAlpha(statusLabel, LookUtils.normalizeLook(look?.status), statusColor, 1f, hasBackground && !showOnline)
        // Adds an 8 dp green oval before the text only while showing online; passing null clears a
        // dot left by an earlier bind.
        val dot = if (showOnline) {
            val size = (8 * resources.displayMetrics.density).toInt()
            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.parseColor("#22c55e")); setSize(size, size) }
        } else null
        statusLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null)

        MessageUi.bindProfileBadges(binding.infoLayout, peer.verified, peer.premiumLevel, peer.title, peer.titleColor, peer.titleBg, peer.titleBgAlpha, peer.titleAlpha, peer.titleShape, look)

        // The grid is bound only for a valid layout. Its keyed views are the avatar, name, handle
        // and status; the banner aspect comes from validBanner and is null when the background is
        // not a valid banner.
        if (layout != null) {
            binding.gridView.bindLayout(layout, ProfileLayouts.validBanner(background)?.aspect, mapOf(
                "avatar" to binding.avatarView,
                "name" to binding.nameLine,
                "handle" to binding.titleText,
                "status" to binding.thirdText
            ), binding.infoLayout.children.toList(), binding.backgroundView)
        }
        // Self: footer hidden, secondary button shown. Another user who is blocked: footer hidden,
        // unblock text shown. Another user who is not blocked: only the footer is shown.
        binding.footerLayout.visibility = if (isSelf || blocked) View.GONE else View.VISIBLE
        binding.secondaryButton.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.secondText.visibility = if (!isSelf && blocked) View.VISIBLE else View.GONE
        binding.secondText.text = getString(R.string.profile_unblock)

        // Detail rows are rebuilt on each bind. A null or blank bio shows the default about text,
        // and the last flag is true in that case.
        binding.detailsLayout.removeAllViews()
        val bioText = bio?.takeIf { it.isNotBlank() } ?: getString(R.string.profile_about_default)
        UiUtils.addInfoRow(binding.detailsLayout, bioText, getString(R.string.profile_bio), bio.isNullOrBlank())
        UiUtils.addInfoRow(binding.detailsLayout, "@$handle", getString(R.string.profile_username), false)

        // The birthday row is added only when formatBirthday returns a label.
        peer.birthday?.let { birthday ->
            val birthdayLabel = UiUtils.formatBirthday(this@UserProfileActivity, birthday)
            if (birthdayLabel != null) {
                UiUtils.addInfoRow(binding.detailsLayout, birthdayLabel, getString(R.string.profile_birthday), false)
            }
        }
        // The member-since row appears only when memberSince parses to millis, and it is formatted
        // as an abbreviated month and year without the day.
        DateParser.toMillis(peer.memberSince)?.let {
            UiUtils.addInfoRow(binding.detailsLayout, ViewUtils.formatNamed(this@UserProfileActivity, R.string.profile_member_since, "date" to DateUtils.formatDateTime(this@UserProfileActivity, it.toLong(), DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)), null, false)
        }

        // Looks for the first non-group conversation whose peer id matches; none is searched for
        // on the viewer's own profile, so the conversation shortcut and shared media stay hidden
        // there.
        val existingConv = if (!isSelf) ServiceLocator.getChatStore().state.value.conversations.find { !it.isGroupOrChannel && it.peer?.id == peer.id } else null
        binding.bottomLayout.visibility = if (existingConv != null) View.VISIBLE else View.GONE
        if (existingConv != null) {
            binding.bottomLayout.setOnClickListener { startActivity(ThreadIntents.newConversationIntent(this@UserProfileActivity, existingConv.id)) }
            requireViewById<View>(R.id.shared_media).setOnClickListener(common.ActionClickListener(this, existingConv, peer, 4))
        }
        // Shared media is visible exactly when the conversation shortcut is visible.
        requireViewById<View>(R.id.shared_media).visibility = binding.bottomLayout.visibility
    }

    /**
     * Truncates toward zero; for example, at density 2.75, 20 dp gives 55 px and 28 dp gives 77
     * px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /** The profile menu's name for [toggleBlock]. */
    fun toggleBlocked(peer: Peer) = toggleBlock(peer)

    // Unblocking runs at once; blocking asks for confirmation first.
    fun toggleBlock(peer: Peer) {
        val toggle: () -> Unit = {
            // ActivityTaskContinuation kind 17 unblocks a blocked peer and blocks any other, then redraws.
            lifecycleScope.launch { ActivityTaskContinuation(17, this@UserProfileActivity, peer).invoke(null) }
        }
        if (peer.blocked) {
            toggle()
            return
        }
        // toggle is handed to the confirm dialog as its action, so the block is launched only from
        // there.
        val title = ViewUtils.formatNamed(this, 2131756839, "name" to peer.displayName)
        val message = getString(2131756837)
        val confirm = getString(2131756838)
        Dialogs.showConfirmDialog(this, title, message, confirm, true, toggle)
    }
}
