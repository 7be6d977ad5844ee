/*
 * Turns a list of RowItem rows (day headers, an unread divider, system notices and messages) into
 * RecyclerView views for a chat thread, with one holder type per row kind. Nearly all the work is
 * in bindMessage. It first derives a few flags: whether media is shown as text, whether the row is
 * bare (no bubble fill) and whether it gets big emoji. It then sets every child view of the
 * recycled message holder in turn, so nothing from an earlier binding survives. User actions leave
 * through the constructor's callbacks. Mutable fields such as selectedIds, highlightedId,
 * cornerStyle and animateEntrance are read only while binding, so a change to them shows only on
 * rows bound afterwards. Image loads and GIF players are released in onViewRecycled.
 */
package chat

import app.velvilin.lite.R

import android.animation.AnimatorInflater
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.velvilin.lite.api.Message
import app.velvilin.lite.api.PostCard
import app.velvilin.lite.api.ReplyPreview
import app.velvilin.lite.ui.AvatarView
import app.velvilin.lite.ui.thread.ThreadActivity
import articles.MessageUi
import screens.FaceKey as AvatarKey
import folding.FoldState
import coil.dispose
import coil.request.ImageRequest
import databinding.ItemDayBinding
import databinding.ItemMessageBinding
import databinding.ItemSystemBinding
import databinding.PollOptionListener
import app.factory.ServiceLocator
import app.jsonparse.ThreadActionAdapter
import messages.EmojiParser
import app.account.PendingMessage
import app.account.LinkPreviewFetcher
import rows.UnreadViewHolder
import domain.suffixes.LinkFinder
import text.Timestamps
import views.ViewUtils
import W4.StickerJsonMapper
import widgets.ThemeColors

/**
 * The adapter holds no chat data of its own beyond the submitted list: names, avatar keys and the
 * two display settings are pulled through these functions on each bind, and every tap is pushed
 * out through a callback.
 */
class ThreadAdapter(

    val activity: ThreadActivity,

    val currentUserId: Int,

    val senderNames: (Int) -> String?,

    val avatarLoaders: (Int) -> AvatarKey?,

    val showAvatars: () -> Boolean,

    val showAuthor: () -> Boolean,

    val onAvatarClick: (Message) -> Unit,

    val onMessageClick: (Message) -> Unit,

    val onSwipe: (Message) -> Unit,

    val onReply: (ReplyPreview) -> Unit,

    val onMenuAction: (Message) -> Unit,

    val onLongPress: (Message) -> Unit,

    val onSelect: (Message) -> Unit,

    val onOpenUrl: (String) -> Unit,

    val onPollVote: (Message) -> Unit,

    val onRetry: (PendingMessage) -> Unit,

    val onMediaTap: (Message, ImageView?) -> Unit,

    val onStickerTap: (Message) -> Unit,

    val onForwardTap: (PostCard) -> Unit,

    val pollOptionListener: PollOptionListener,

    val onArticleClick: (Message) -> Unit,

    val onOpen: (String) -> Unit,

    val onInstantView: (String) -> Unit

) : ListAdapter<RowItem, RecyclerView.ViewHolder>(diffCallback) {



    init {

        // Stable ids come from getItemId, which returns each row's own id. Day, divider, system
        // and message rows share one id space, so their ids have to be unique across all four
        // kinds for RecyclerView to keep the right view with the right row.
        setHasStableIds(true)

    }



    /** ids of the selected messages; null when not in selection mode. */

    var selectedIds: LinkedHashSet<Long>? = null



    /** id of the row currently drawn with the highlight background. */

    var highlightedId: Long? = null



    /** When true, pending bubbles play a slide-up + fade entrance once; off by default. */

    var animateEntrance: Boolean = false

    /**
     * This cache is created once and handed to MessageUi.bindArticle on every article bind, so it
     * lives as long as the adapter, not as long as one holder.
     */
    val imageSpanCache = FoldState()



    /**
     * Density and screen width are read once, when the adapter is built. A later change in display
     * metrics is not reflected in these values or in the widths derived from them below.
     */
    val density = activity.resources.displayMetrics.density

    val screenWidth = activity.resources.displayMetrics.widthPixels

    /**
     * This is the width cap for media previews and for link cards. For example, a 1080 px wide
     * screen gives 1080 × 0.68 = 734.4, which truncates to 734 px.
     */
    val maxMediaWidthPx = (screenWidth * 0.68f).toInt()

    /**
     * Stickers use this smaller cap instead. At density 2.75 it is 150 × 2.75 = 412.5, truncated
     * to 412 px.
     */
    val stickerMaxWidthPx = (150 * density).toInt()

    /**
     * When false, GIF rows show only their poster and no inline player is started.
     */
    var useTextureVideo: Boolean = true

    /**
     * Compared on each bind with the holder's boundText. Changing it makes the next bind of each
     * holder rebuild both bubble backgrounds.
     */
    var cornerStyle: String = "round"

    /**
     * Checked before the emoji parse in bindMessage. Turning it off keeps emoji-only messages at
     * normal size, inside a bubble.
     */
    var bigEmojiEnabled: Boolean = true

    /** Message ids that already played their entrance animation — guards against re-binds. */

    val animatedIds = HashSet<Long>()

    val avatarCache = HashMap<Long, Set<String>>()



    /**
     * The id is read straight from the row. Duplicate ids would break both stable ids and the
     * areItemsTheSame check in diffCallback.
     */
    override fun getItemId(position: Int): Long = getItem(position).id



    /**
     * The when has no else branch, so it compiles only because these four cases cover every
     * RowItem.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {

        is DayItem -> VIEW_TYPE_DAY

        is UnreadDivider -> VIEW_TYPE_UNREAD

        is SystemItem -> VIEW_TYPE_SYSTEM

        is MessageItem -> VIEW_TYPE_MESSAGE

    }



    /**
     * Each view type inflates its own layout. Any type other than the first three falls through to
     * the message layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inf = LayoutInflater.from(parent.context)

        return when (viewType) {

            VIEW_TYPE_DAY -> {

                val view = inf.inflate(2131427393, parent, false)

                // A missing label fails at creation time and names the missing resource in the
                // error, rather than failing later during bind.
                val label = ViewUtils.findChildViewById<TextView>(view, 2131231350)

                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231350))

                DayViewHolder(ItemDayBinding(view as FrameLayout, label))

            }

            VIEW_TYPE_UNREAD -> {

                val view = inf.inflate(2131427395, parent, false) ?: throw NullPointerException("rootView")

                // The divider layout's root is the TextView itself, so no child lookup is needed.
                UnreadViewHolder(view as TextView)

            }

            VIEW_TYPE_SYSTEM -> {

                val view = inf.inflate(2131427406, parent, false) ?: throw NullPointerException("rootView")

                val label = view as TextView

                // The root is also the label, so the same view fills both binding fields.
                SystemViewHolder(ItemSystemBinding(label, label))

            }

            else -> {

                val view = inf.inflate(2131427399, parent, false)

                // Looks the children up in layout order and fails on the first missing one.
                fun <T : View> required(id: Int): T = ViewUtils.findChildViewById<T>(view, id)

                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                val articleBox = required<LinearLayout>(2131230802)

                val body = required<TextView>(2131230822)

                // This child is only checked for presence. The result is not stored, but a missing
                // view still stops inflation here.
                required<FrameLayout>(2131230823)

                val container = required<LinearLayout>(2131230827)

                val bubble = required<LinearLayout>(2131230861)

                val commentButton = required<TextView>(2131230862)

                val avatar = required<AvatarView>(2131230937)

                val forwardBanner = required<TextView>(2131230954)

                val videoSurface = required<TextureView>(2131230960)

                val linkCard = required<LinearLayout>(2131231042)

                val image = required<ImageView>(2131231087)

                val mediaBox = required<FrameLayout>(2131231088)

                val mediaMeta = required<TextView>(2131231089)

                val timestamp = required<TextView>(2131231096)

                val extraText = required<TextView>(2131231144)

                val floatingMeta = required<TextView>(2131231168)

                val select = required<ImageView>(2131231189)

                val playOverlay = required<ImageView>(2131231195)

                val cardContainer = required<LinearLayout>(2131231196)

                val extraBox = required<LinearLayout>(2131231213)

                val replyQuote = required<LinearLayout>(2131231217)

                val replyAuthor = required<TextView>(2131231222)

                val replyText = required<TextView>(2131231223)

                // The root is passed twice to ItemMessageBinding: as its first argument and again
                // just before senderName.
                val root = view as LinearLayout

                val senderName = required<TextView>(2131231277)

                // The holder receives this adapter, and bindMessage later reads every setting and
                // callback through messageHolder.adapter.
                MessageViewHolder(

                    this,

                    ItemMessageBinding(

                        root, articleBox, body, container, bubble, commentButton, avatar, forwardBanner,

                        videoSurface, linkCard, image, mediaBox, mediaMeta, timestamp, extraText,

                        floatingMeta, select, playOverlay, cardContainer, extraBox, replyQuote,

                        replyAuthor, replyText, root, senderName

                    )

                )

            }

        }

    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (val item = getItem(position)) {

            is DayItem -> {

                val label = (holder as DayViewHolder).binding.label

                val millis = item.millis

                // If the day is today, the first fixed string is used. If adding one day lands on
                // today, the day is yesterday and a second string is used. For example, yesterday
                // at 10:00 plus 24 h falls on today. Any other day is formatted as an abbreviated
                // weekday and date.
                label.text = when {

                    DateUtils.isToday(millis) -> activity.getString(2131756801)

                    DateUtils.isToday(DateUtils.DAY_IN_MILLIS + millis) -> activity.getString(2131756813)

                    else -> DateUtils.formatDateTime(activity, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)

                }

            }

            is SystemItem -> (holder as SystemViewHolder).binding.label.text = item.text

            is MessageItem -> bindMessage(holder as MessageViewHolder, item)

            is UnreadDivider -> Unit

        }

    }



    /**
     * The steps run in a fixed order. The flags computed at the top (kind, mediaOnly, bigEmoji,
     * bare) steer every later section, and each section resets its views before setting them
     * because holders are reused across different messages.
     */
    private fun bindMessage(messageHolder: MessageViewHolder, item: MessageItem) {

        val adapter = messageHolder.adapter

        val binding = messageHolder.binding

        val context = adapter.activity

        val dp = adapter.density

        val pending = item.pending

        val author = item.senderName

        val m = item.message

        val id = m.messageId

        val fromId = m.fromId

        val out = item.isMine

        val expired = m.mediaExpired

        val post = m.post

        val forwarded = m.forwardedFrom

        val reply = m.replyTo

        val bodyText = m.body

        // Media from other people is shown as text while the setting asks to hide it.
        val mediaHidden = adapter.showAvatars() && fromId != adapter.currentUserId && item.kind in ChatUtils.hideableKinds

        // From here on the substituted kind is used everywhere. A hidden image, for instance,
        // takes the text path: the media box stays hidden and the caption, if any, is shown as
        // text.
        val kind = if (mediaHidden) MessageKind.Text else item.kind

        val noText = bodyText == null || bodyText.isBlank()

        // Stickers and caption-less media are drawn without a bubble fill.
        val mediaOnly = kind == MessageKind.Sticker ||

            (kind in MEDIA_KINDS && noText && reply == null && forwarded == null && post == null && !expired)

        // Big emoji needs a plain, settled text message with no reply, forward or post attached,
        // and EmojiParser must return a non-null result for the body. Media-only rows never
        // qualify.
        val bigEmoji = !mediaOnly && adapter.bigEmojiEnabled && kind == MessageKind.Text && reply == null &&

            forwarded == null && post == null && pending == null && EmojiParser.parseEmojis(bodyText) != null

        // A bare row gets no bubble background and no padding, and its time is drawn on the media
        // or below it instead of inside a bubble.
        val bare = mediaOnly || bigEmoji



        // Any running entrance animation is stopped first, so a recycled bubble does not keep
        // animating on a different message.
        binding.bubble.animate().cancel()

        // HashSet.add returns false for an id already present, so each message id animates at most
        // once for the life of the adapter. Failed pending rows never animate.
        if (adapter.animateEntrance && pending != null && pending.failureText == null && adapter.animatedIds.add(id)) {

            // The pivot sits at the bottom corner on the sender's side: the right edge for own
            // messages and the left edge for others.
            binding.bubble.pivotX = if (item.isMine) binding.bubble.width.toFloat() else 0f

            binding.bubble.pivotY = binding.bubble.height.toFloat()

            binding.bubble.alpha = 0f

            // The bubble starts 24 dp lower (72 px at density 3), at 92% scale and transparent,
            // then eases back over 450 ms.
            binding.bubble.translationY = 24 * dp

            binding.bubble.scaleX = 0.92f

            binding.bubble.scaleY = 0.92f

            binding.bubble.animate()

                .translationY(0f).scaleX(1f).scaleY(1f).alpha(1f)

                .setDuration(450L).setInterpolator(DecelerateInterpolator(2f)).start()

        } else {

            // cancel() leaves the properties at whatever values they had mid-animation, so all
            // four are reset to their resting values here.
            binding.bubble.alpha = 1f

            binding.bubble.translationY = 0f

            binding.bubble.scaleX = 1f

            binding.bubble.scaleY = 1f

        }

        val group = adapter.showAuthor()

        binding.nameText.gravity = if (out) Gravity.END else Gravity.START

        binding.bubble.gravity = if (out) Gravity.END else Gravity.START



        // Selection checkmark: shown for every settled row while in selection mode.

        val selectedIds = adapter.selectedIds

        // Pending rows never show the checkmark, even in selection mode.
        binding.select.visibility = if (selectedIds != null && pending == null) View.VISIBLE else View.GONE

        if (selectedIds != null) {

            val checked = selectedIds.contains(id)

            // An unchecked row clears the image so only the outlined circle remains.
            if (checked) binding.select.setImageResource(2131165416) else binding.select.setImageDrawable(null)

            binding.select.imageTintList = ColorStateList.valueOf(ThemeColors.color(context, R.attr.colorOnPrimary))

            // A new circle drawable is built on each bind. Checked rows get a primary fill;
            // unchecked rows get a surface fill with a 2 dp outline.
            val circle = GradientDrawable()

            circle.shape = GradientDrawable.OVAL

            if (checked) {

                circle.setColor(ThemeColors.color(context, R.attr.colorPrimary))

            } else {

                circle.setColor(ThemeColors.color(context, R.attr.colorSurfaceContainerHighest))

                circle.setStroke((2 * dp).toInt(), ThemeColors.color(context, R.attr.colorOutlineVariant))

            }

            binding.select.background = circle

        }



        // Avatar — only in groups, for other people's messages; kept as a blank slot without a name.

        val showAuthor = group && !out && author != null

        binding.avatar.visibility = if (group && !out) {

            if (showAuthor) View.VISIBLE else View.INVISIBLE

        } else View.GONE

        if (showAuthor) {

            // When the loader has no key for this sender, a fallback key is built from the sender
            // id and the author name.
            val key = adapter.avatarLoaders(fromId)

                ?: AvatarKey('u', m.fromId, author ?: "", null, null)

            binding.avatar.bindUser(key)

            binding.avatar.setOnClickListener { adapter.onAvatarClick(m) }

        }



        val hl = adapter.highlightedId

        // The highlighted row gets the primary color at alpha 40 of 255 (about 16%). Every other
        // row gets 0, which is fully transparent, so a stale highlight is cleared on rebind.
        binding.highlight.setBackgroundColor(

            if (hl != null && hl == id) ColorUtils.setAlphaComponent(ThemeColors.color(context, R.attr.colorPrimary), 40)

            else 0

        )



        // Bubble max width: 85% of screen minus avatar, checkmark and an edge reserve.

        val availableMaxPx = (adapter.screenWidth * 0.85f).toInt() -

            (if (binding.avatar.visibility != View.GONE) (44 * dp).toInt() else 0) -

            (if (binding.select.visibility == View.VISIBLE) (32 * dp).toInt() else 0) -

            (48 * dp).toInt()

        // For example, on a 1080 px screen at density 3 with the avatar visible and no checkmark:
        // 918 − 132 − 0 − 144 = 642 px. The quote views then get 642 − 54 = 588 px.
        binding.body.maxWidth = availableMaxPx

        val innerWidth = availableMaxPx - (18 * dp).toInt()

        binding.replyText.maxWidth = innerWidth

        binding.replyAuthor.maxWidth = innerWidth



        if (bare) {

            // Bare rows drop both the background and the padding, so the media or emoji sits
            // flush.
            binding.container.background = null

            binding.container.setPadding(0, 0, 0, 0)

        } else {

            // The tint is cleared so the bubble drawable shows its own colors.
            binding.container.backgroundTintList = null

            // Backgrounds are rebuilt only when the corner style differs from the one this holder
            // last used. The true variant serves own messages and the false variant serves
            // everyone else's.
            if (messageHolder.boundText != adapter.cornerStyle) {

                messageHolder.boundText = adapter.cornerStyle

                messageHolder.bubbleBackground = messageHolder.makeBubbleBackground(true)

                messageHolder.highlightBackground = messageHolder.makeBubbleBackground(false)

            }

            // Both backgrounds are assigned together, just above, whenever boundText is updated,
            // so both exist once a holder has been bound with the current style.
            val bg = if (out) messageHolder.bubbleBackground!! else messageHolder.highlightBackground!!

            binding.container.background = bg

            val pH = (12 * dp).toInt()

            // The bubble padding is 12 dp at the sides, 8 dp at the top and 7 dp at the bottom.
            binding.container.setPadding(pH, (8 * dp).toInt(), pH, (7 * dp).toInt())

        }



        val baseText = ThemeColors.color(context, if (out) R.attr.colorTextOutgoing else R.attr.colorTextIncoming)

        // The muted color is the base text color at alpha 175 of 255, about 69% opacity. It is
        // used for the forward banner, reply text and meta row.
        val muted = ColorUtils.setAlphaComponent(baseText, 175)

        val accent = ThemeColors.color(context, if (out) R.attr.colorAccentOutgoing else R.attr.colorAccentIncoming)



        binding.senderName.visibility = if (author != null) View.VISIBLE else View.GONE

        if (author != null) {

            binding.senderName.text = author

            binding.senderName.setTextColor(ThemeColors.color(context, R.attr.colorOnSurfaceVariant))

        }



        // Channel post / forwarded header.

        binding.forwardBanner.visibility = if (forwarded == null && post == null) View.GONE else View.VISIBLE

        // Click state is cleared before either branch runs, so only a post with a conversationId
        // ends up tappable.
        binding.forwardBanner.setOnClickListener(null)

        binding.forwardBanner.isClickable = false

        // A channel post takes precedence over a forward when a message has both. It gets a bold
        // title and a leading icon.
        if (post != null) {

            binding.forwardBanner.text = post.title ?: ""

            binding.forwardBanner.setTypeface(null, Typeface.BOLD)

            binding.forwardBanner.setCompoundDrawablesRelative(

                adapter.tintedDrawable(2131165411, muted, 14), null, null, null

            )

            binding.forwardBanner.setTextColor(muted)

            if (post.conversationId != null) {

                binding.forwardBanner.setOnClickListener { adapter.onForwardTap(post) }

            }

        } else if (forwarded != null) {

            val fwdName = forwarded.name

            // A non-blank forward name is put into the named string. Otherwise a generic string
            // without a name is used.
            binding.forwardBanner.text = if (fwdName != null && !fwdName.isBlank())

                ViewUtils.formatNamed(context, 2131756712, "name" to fwdName)

            else context.getString(2131756711)

            binding.forwardBanner.setTypeface(null, Typeface.ITALIC)

            // The icon is cleared because this holder may have shown a post header before.
            binding.forwardBanner.setCompoundDrawablesRelative(null, null, null, null)

            binding.forwardBanner.setTextColor(muted)

        }



        // Reply-preview quote; "you" when the quoted message is my own.

        binding.replyQuote.visibility = if (reply != null) View.VISIBLE else View.GONE

        if (reply != null) {

            val authorId = reply.fromId

            // The quoted author shows a fixed string when it is the current user. Otherwise the
            // senderNames lookup is used, or an empty string when it returns null.
            val authorName = if (authorId == adapter.currentUserId) context.getString(2131756814)

            else (adapter.senderNames(authorId) ?: "")

            binding.replyAuthor.text = authorName

            binding.replyAuthor.setTextColor(baseText)

            // A blank or missing quoted body falls back to the label for the quoted message's
            // media type.
            val previewText = reply.body?.takeIf { !it.isBlank() }

                ?: ChatUtils.mediaLabel(context, reply.mediaType)

            binding.replyText.text = previewText

            binding.replyText.setTextColor(muted)

            binding.replyQuote.setOnClickListener { adapter.onReply(reply) }

        }



        // Both views start hidden on every bind. Only the GIF player path and the bare meta
        // placement below turn them on again.
        binding.videoSurface.visibility = View.GONE

        binding.mediaMeta.visibility = View.GONE

        // A pending upload with a local photo takes precedence over any remote media URL.
        val localPreview = pending?.photoUri

        if (localPreview != null) {

            // Optimistic preview of a pending upload from the local file.

            binding.mediaBox.visibility = View.VISIBLE

            binding.playOverlay.visibility = View.GONE

            // The local preview always uses a 1.33 ratio, because no media ratio is known yet.
            messageHolder.updateHeightForWidth(adapter.maxMediaWidthPx, 1.33)

            val request = ImageRequest.Builder(binding.image.context)

                .data(Uri.parse(localPreview))

                .target(binding.image)

                .build()

            ServiceLocator.getSyncManager().enqueue(request)

            binding.mediaBox.setOnClickListener(null)

            binding.mediaBox.setOnLongClickListener(null)

            // The local preview does not react to taps or long presses.
            binding.mediaBox.isClickable = false

        } else {

            // Videos and gifs show their poster; images and stickers the media itself.

            val previewUrl = when (kind) {

                MessageKind.Image -> m.mediaUrl

                MessageKind.Video, MessageKind.Gif -> m.posterUrl

                MessageKind.Sticker -> m.mediaUrl

                else -> null

            }

            // Only images, videos, GIFs and stickers produce a URL, so every other kind, and any
            // media with a null URL, hides the media box.
            val display = previewUrl != null

            binding.mediaBox.visibility = if (display) View.VISIBLE else View.GONE

            binding.playOverlay.visibility = if (display && kind == MessageKind.Video) View.VISIBLE else View.GONE

            if (!display) {

                // Disposing cancels any load still aimed at this recycled ImageView, so an earlier
                // message's image cannot arrive late into this row.
                binding.image.dispose()

            } else {

                val isSticker = kind == MessageKind.Sticker

                // Missing ratios default to 1.0 for stickers and 1.33 for other media. Every ratio
                // is clamped to the range 0.4–2.5, so a reported 4.0 is drawn as 2.5.
                val ratio = (m.mediaRatio ?: if (isSticker) 1.0 else 1.33).coerceIn(0.4, 2.5)

                messageHolder.updateHeightForWidth(

                    if (isSticker) adapter.stickerMaxWidthPx else adapter.maxMediaWidthPx,

                    ratio

                )

                if (isSticker) binding.image.background = null

                else binding.image.setBackgroundColor(ThemeColors.color(context, R.attr.colorSurfaceContainerHighest))

                // Images and stickers use the key "m" plus the id; video and GIF posters use "p"
                // plus the id, so message 42's poster is cached as "p42". Keying by message id
                // lets the same URL cached under another message load again under its own key.
                val cacheKey = (if (kind != MessageKind.Video && kind != MessageKind.Gif) "m" else "p") + id

                val request = ImageRequest.Builder(binding.image.context)

                    .data(previewUrl)

                    .target(binding.image)

                    .memoryCacheKey(cacheKey)

                    .diskCacheKey(cacheKey)

                    .build()

                ServiceLocator.getSyncManager().enqueue(request)

                binding.mediaBox.setOnClickListener {

                    // Only image taps pass the ImageView to the callback. Every other kind passes
                    // null.
                    adapter.onMediaTap(m, if (kind == MessageKind.Image) binding.image else null)

                }

                binding.mediaBox.setOnLongClickListener { binding.container.performLongClick() }



                // GIF autoplay — stream inline to a TextureView when enabled; at most two players.
                val videoUrl = m.mediaUrl

                if (kind == MessageKind.Gif && videoUrl != null && adapter.useTextureVideo) {

                    val tv = binding.videoSurface

                    val pool = TextureVideoPlayers.players

                    // A new player is started when this surface is tagged with a different URL or
                    // has no entry in the player pool.
                    if (tv.tag != videoUrl || !pool.containsKey(tv)) {

                        // Recycled holder — release the player of the previous binding first.
                        TextureVideoPlayers.releasePlayer(tv)

                        // With two players already in the pool, nothing more is started. The
                        // surface stays hidden from the reset above, and the poster is all that
                        // shows.
                        if (pool.size < 2) {

                            tv.tag = videoUrl

                            // The surface is made visible but fully transparent, and play is
                            // handed this surface's texture.
                            tv.alpha = 0f

                            tv.visibility = View.VISIBLE

                            val attach: (SurfaceTexture) -> Unit = { surface ->

                                TextureVideoPlayers.play(tv, videoUrl, surface)

                            }

                            // If the texture already exists, playback starts at once. Otherwise
                            // the listener runs attach once the surface becomes available.
                            val surfaceTexture = tv.surfaceTexture

                            if (surfaceTexture != null) attach(surfaceTexture)

                            else tv.surfaceTextureListener = TextureSurfaceListener(tv, videoUrl, attach)

                        }

                    } else {
                        // A rebind with the same running GIF shows its surface again.
                        tv.visibility = View.VISIBLE
                    }

                }

            }

        }



        val poll = m.poll

        binding.cardContainer.visibility = if (kind == MessageKind.Poll && poll != null) View.VISIBLE else View.GONE

        // Views from an earlier poll are removed on every bind, so a recycled holder never shows
        // another message's options.
        binding.cardContainer.removeAllViews()

        if (kind == MessageKind.Poll && poll != null) {

            // The trailing lambda reports a vote through onPollVote for this message.
            StickerJsonMapper.renderPoll(

                binding.cardContainer,

                m,

                poll,

                adapter.currentUserId,

                baseText,

                accent,

                adapter.senderNames,

                adapter,

            ) { adapter.onPollVote(m) }

        }



        val art = m.article

        binding.articleBox.visibility = if (kind == MessageKind.Article && art != null) View.VISIBLE else View.GONE

        // The same clearing happens here for article content.
        binding.articleBox.removeAllViews()

        if (kind == MessageKind.Article && art != null) {

            MessageUi.bindArticle(

                binding.articleBox,

                m,

                art,

                out,

                baseText,

                accent,

                availableMaxPx,

                adapter.imageSpanCache,

                { message: Message, _: Any? -> adapter.onArticleClick(message) },

            )

        } else binding.articleBox.minimumWidth = 0



        // Pending rows show "sending"/"failed"; others the time, prefixed when edited.

        val dateText = if (pending != null) {

            context.getString(if (pending.failureText != null) 2131756738 else 2131756755)

        } else if (m.editedAt != null) {

            val marker = context.getString(2131756704)

            // If createdAt fails to parse, the time part is empty and the label is just the edited
            // marker followed by a space.
            val sentMillis = Timestamps.parseMillis(m.createdAt)

            val time = if (sentMillis != null) DateUtils.formatDateTime(context, sentMillis, DateUtils.FORMAT_SHOW_TIME) else ""

            "$marker $time"

        } else {

            val sentMillis = Timestamps.parseMillis(m.createdAt)

            if (sentMillis != null) DateUtils.formatDateTime(context, sentMillis, DateUtils.FORMAT_SHOW_TIME) else ""

        }

        // The read icon shows only on the user's own settled messages, and m.read picks one of two
        // drawables. A value of 0 means no icon.
        val readRes = if (out && pending == null) {

            if (m.read) 2131165417 else 2131165416

        } else 0

        // Width of the meta row (time + read icon), reserved at the end of the body text.

        val metaChipWidth = (10 * dp + (binding.timestamp.paint.measureText(dateText) + (if (readRes != 0) 17 * dp else 0f))).toInt()

        // Big emoji has no bubble behind it, so it uses the general on-surface color instead of
        // the bubble text color.
        val textColor = if (bigEmoji) ThemeColors.color(context, R.attr.colorOnSurface) else baseText

        // Only bubble rows reserve this space. Bare rows put their meta row elsewhere.
        val lastLineReservePx = if (!bare) metaChipWidth else 0

        val caption = if (bodyText != null && !bodyText.isBlank()) bodyText else null



        // Big emoji: fewer emoji get a larger size.

        if (bigEmoji) {

            val emojiCount = EmojiParser.parseEmojis(bodyText)?.size ?: 1

            // One emoji is drawn at 56 sp, two at 44 sp and three or more at 34 sp. A null parse
            // result counts as one.
            val size = if (emojiCount <= 1) 56f else if (emojiCount == 2) 44f else 34f

            binding.body.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

        } else {

            binding.body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        }



        // Only text, image, video and GIF rows show the caption. Stickers, polls, articles and
        // other kinds never do.
        val showText = caption != null && (kind == MessageKind.Text ||

            kind == MessageKind.Image || (kind == MessageKind.Video || kind == MessageKind.Gif))

        binding.body.visibility = if (showText) View.VISIBLE else View.GONE

        if (showText && caption != null) {

            val inlineStickers = m.inlineStickers

            val body = bodyText ?: ""

            var sequence: CharSequence = body

            if (inlineStickers.isNotEmpty()) {

                val inlineMatches = ViewUtils.findInlineStickers(body, inlineStickers)

                if (inlineMatches.isNotEmpty()) {

                    // Inline stickers are sized at 1.1 times the line height, so a 40 px line
                    // gives 44 px stickers.
                    val sizePx = (binding.body.lineHeight * 1.1f).toInt()

                    val withStickers = SpannableString(sequence)

                    for (sticker in inlineMatches) {

                        // Each span gets its own TextViewDrawable, which receives the loaded image
                        // later through the target callback.
                        val drawable = TextViewDrawable(binding.body, sizePx)

                        val request = ImageRequest.Builder(context)

                            .data(sticker.url)

                            .memoryCacheKey("stk${sticker.customEmojiId}")

                            .diskCacheKey("stk${sticker.customEmojiId}")

                            .size(sizePx)

                            .target { result -> drawable.setDrawable(result) }

                            .build()

                        ServiceLocator.getSyncManager().enqueue(request)

                        val start = sticker.start

                        // The span covers start up to start + length, an exclusive end, replacing
                        // those characters with the sticker.
                        withStickers.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, sticker.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }

                    sequence = withStickers

                }

            }

            val builder = SpannableStringBuilder(sequence)

            // Links are searched in the caption, which is the same string as the body here, so the
            // offsets line up. A link whose end lies past the builder's length is skipped.
            val links = LinkFinder.find(caption)

            for (link in links) {

                if (link.end <= builder.length) {

                    builder.setSpan(URLSpan(link.url), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }

            }

            // @mentions outside of links: bold, accent colored and clickable.
            val mentions = ChatUtils.mentionPattern.findAll(caption).map { it.range }.toList()

                .filter { range -> links.none { range.first < it.end && range.last >= it.start } }

            for (range in mentions) {

                val start = range.first

                // The regex range's last is inclusive. Incrementing it gives the exclusive end
                // that setSpan expects, and the handle drops the first character. For "@bob" at
                // 0..3: end becomes 4 and the handle is "bob".
                var end = range.last

                if (end < builder.length) {

                    end++

                    val handle = caption.substring(start + 1, end)

                    builder.setSpan(ForegroundColorSpan(accent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // LinkSpan receives the adapter and the handle, so the mention gets its own
                    // click handling alongside the color and bold spans.
                    builder.setSpan(LinkSpan(adapter, handle, accent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }

            }

            // Trailing spacer keeps room for the meta row on the last line.
            if (lastLineReservePx > 0 && !(expired && kind in MEDIA_KINDS)) {

                val spacer = SpannableString("\u00a0")

                // The spacer is a single no-break space widened to the reserve. Rows whose media
                // has expired get no spacer.
                spacer.setSpan(FixedWidthSpan(lastLineReservePx), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                builder.append(spacer)

            }

            binding.body.text = builder

            binding.body.setTextColor(textColor)

            binding.body.setLinkTextColor(accent)

            // One shared movement method instance serves every body view.
            binding.body.movementMethod = ClickableLinkMovementMethod.cache

            // Taps and long presses on the body are passed to the container, so the row-level
            // handling set at the end of this method applies to them too.
            binding.body.setOnClickListener { binding.container.performClick() }

            binding.body.setOnLongClickListener { binding.container.performLongClick() }

        }



        // Rich-link preview card under the body of text messages.

        val link = m.link?.takeIf { kind == MessageKind.Text && binding.body.visibility == View.VISIBLE }

        binding.linkCard.visibility = if (link != null) View.VISIBLE else View.GONE

        if (link == null) binding.linkCard.removeAllViews()

        else {

            val url = link.url

            // Preview images are hidden under the same setting and sender test as hidden media,
            // but only if the Image kind is one of the hideable kinds.
            val hidePreviewImage = adapter.showAvatars() && fromId != adapter.currentUserId &&

                MessageKind.Image in ChatUtils.hideableKinds

            val cardWidth = minOf(availableMaxPx, adapter.maxMediaWidthPx)

            val onOpen = adapter.onOpen

            val onInstantView = adapter.onInstantView

            val card = binding.linkCard

            val cardContext = card.context

            val cardDensity = cardContext.resources.displayMetrics.density

            // The card's children are rebuilt from scratch on each bind.
            card.removeAllViews()

            card.orientation = LinearLayout.HORIZONTAL

            val params = card.layoutParams as ViewGroup.MarginLayoutParams

            params.width = cardWidth

            val gap = 6 * cardDensity

            val gapPx = gap.toInt()

            params.topMargin = gapPx

            card.layoutParams = params

            val cardBackground = GradientDrawable()

            val radius = 8 * cardDensity

            cardBackground.cornerRadius = radius

            // The card fill is the accent color at alpha 24 of 255.
            cardBackground.setColor(ColorUtils.setAlphaComponent(accent, 24))

            card.background = cardBackground

            // Accent bar on the start edge.
            val bar = View(cardContext)

            val barBackground = GradientDrawable()

            barBackground.cornerRadius = 2 * cardDensity

            barBackground.setColor(accent)

            bar.background = barBackground

            val barWidth = (3 * cardDensity).toInt()

            // The bar is 3 dp wide and matches the card's height (-1 is MATCH_PARENT).
            card.addView(bar, LinearLayout.LayoutParams(barWidth, -1))

            val column = LinearLayout(cardContext)

            column.orientation = LinearLayout.VERTICAL

            val pad = radius.toInt()

            column.setPadding(pad, gapPx, pad, pad)

            // A zero width with weight 1 lets the column take all the width left after the bar.
            card.addView(column, LinearLayout.LayoutParams(0, -2, 1f))

            // For example, a 642 px card at density 3 gives 642 − 9 − 48 = 585 px.
            val imageWidth = cardWidth - barWidth - (16 * cardDensity).toInt()

            val imageUrl = link.imageUrl

            if (!hidePreviewImage && imageUrl != null && imageWidth > 0) {

                // The ratio defaults to 1.91 and is clamped to 0.5–2.5. The height is the width
                // divided by the ratio, so 585 / 1.91 truncates to 306 px.
                val ratio = (link.imageRatio ?: 1.91).coerceIn(0.5, 2.5)

                val preview = ImageView(cardContext)

                preview.scaleType = ImageView.ScaleType.CENTER_CROP

                preview.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                preview.setBackgroundColor(ColorUtils.setAlphaComponent(baseText, 20))

                preview.clipToOutline = true

                preview.outlineProvider = object : ViewOutlineProvider() {

                    override fun getOutline(view: View, outline: Outline) {

                        // The preview is clipped to a rounded rectangle whose corner radius equals
                        // the 6 dp gap.
                        outline.setRoundRect(0, 0, view.width, view.height, gap)

                    }

                }

                // Link preview images get their own "lk" key per message, separate from the media
                // keys.
                val cacheKey = "lk$id"

                val request = ImageRequest.Builder(preview.context)

                    .data(imageUrl)

                    .target(preview)

                    .memoryCacheKey(cacheKey)

                    .diskCacheKey(cacheKey)

                    .build()

                ServiceLocator.getSyncManager().enqueue(request)

                val imageParams = LinearLayout.LayoutParams(imageWidth, (imageWidth / ratio).toInt())

                imageParams.bottomMargin = gapPx

                column.addView(preview, imageParams)

            }

            val title = link.title

            if (title != null) {

                column.addView(ThemeColors.textLine(cardContext, title, 2, baseText, true, false))

            }

            val description = link.description

            if (description != null) {

                column.addView(ThemeColors.textLine(cardContext, description, 3, baseText, false, false))

            }

            var site = LinkPreviewFetcher.normalizeHost(url)

            val siteName = link.siteName?.takeIf { !it.isBlank() }

            if (siteName != null) {

                // The site line joins the normalized host and a non-blank site name with a middle
                // dot.
                site = "$site \u00b7 $siteName"

            }

            column.addView(ThemeColors.textLine(cardContext, site, 1, accent, true, true))

            if (link.article) {

                val button = TextView(cardContext)

                button.setTextAppearance(2131821040)

                button.setTypeface(button.typeface, Typeface.BOLD)

                button.text = cardContext.getString(2131755749)

                button.setTextColor(accent)

                button.minHeight = (32 * cardDensity).toInt()

                button.gravity = Gravity.CENTER

                val padH = (12 * cardDensity).toInt()

                val padV = (4 * cardDensity).toInt()

                button.setPadding(padH, padV, padH, padV)

                val outline = GradientDrawable()

                // A 999 dp radius is larger than any button height, so the ends are fully rounded
                // into a pill.
                outline.cornerRadius = 999 * cardDensity

                val stroke = (1 * cardDensity).toInt()

                // The stroke is at least 1 px, even on densities below 1.
                outline.setStroke(if (stroke < 1) 1 else stroke, accent)

                button.background = outline

                button.stateListAnimator = AnimatorInflater.loadStateListAnimator(cardContext, 2130837538)

                // The button opens the link's URL through onInstantView, while a tap elsewhere on
                // the card goes to onOpen.
                button.setOnClickListener { onInstantView(url) }

                val buttonParams = LinearLayout.LayoutParams(-2, -2)

                buttonParams.topMargin = gapPx

                column.addView(button, buttonParams)

            }

            card.setOnClickListener { onOpen(url) }

            // A long press on the card is passed to the container, like the other inner views.
            card.setOnLongClickListener { binding.container.performLongClick() }

        }



        // The status line gets the same reserve as the body, and 0 for bare rows.
        messageHolder.bindStatus(m, kind, muted, mediaHidden, if (!bare) metaChipWidth else 0)



        // Meta row: under the text in a bubble, on the media for bare media, else floating below.

        val failed = (pending?.failureText) != null

        // Exactly one meta view ends up visible. The timestamp is used for bubble rows, mediaMeta
        // for bare rows with a visible, non-sticker media box, and floatingMeta for everything
        // else.
        binding.timestamp.visibility = if (!bare) View.VISIBLE else View.GONE

        binding.floatingMeta.visibility = View.GONE

        if (!bare) {

            MessageViewHolder.setLabelWithIcon(

                binding.timestamp, dateText, readRes, adapter,

                if (failed) ThemeColors.color(context, R.attr.colorError) else muted

            )

        } else if (kind != MessageKind.Sticker && binding.mediaBox.visibility == View.VISIBLE) {

            binding.mediaMeta.visibility = View.VISIBLE

            MessageViewHolder.setLabelWithIcon(

                binding.mediaMeta, dateText, readRes, adapter,

                if (failed) ThemeColors.color(context, R.attr.colorError) else -1

            )

        } else {

            binding.floatingMeta.visibility = View.VISIBLE

            MessageViewHolder.setLabelWithIcon(

                binding.floatingMeta, dateText, readRes, adapter,

                if (failed) ThemeColors.color(context, R.attr.colorError) else ThemeColors.color(context, R.attr.colorOnSurfaceVariant)

            )

        }

        // Reactions are bound after the meta row, from the message alone.
        messageHolder.bindReactions(m)



        // Comments button; a zero count shows the plain label.

        val replies = m.commentCount

        binding.commentButton.visibility = if (replies != null) View.VISIBLE else View.GONE

        if (replies != null) {

            // A positive count is put into the counting string; zero uses a label without a
            // number.
            val cText = if (replies > 0) ViewUtils.formatNamed(context, 2131755216, "count" to replies)

                else context.getString(2131755214)

            binding.commentButton.text = cText

            binding.commentButton.setTextColor(ThemeColors.color(context, R.attr.colorPrimary))

            binding.commentButton.backgroundTintList =

                ColorStateList.valueOf(ThemeColors.color(context, R.attr.colorSurfaceContainerHighest))

            binding.commentButton.setCompoundDrawablesRelative(

                adapter.tintedDrawable(2131165442, ThemeColors.color(context, R.attr.colorPrimary), 16),

                null, null, null

            )

            // The comment button reports through onMessageClick, not through the row's own tap
            // callback.
            binding.commentButton.setOnClickListener { adapter.onMessageClick(m) }

        }



        // Tap / long-press: failed sends retry, selection mode toggles, otherwise the message actions.

        binding.highlight.setOnClickListener(null)

        // Clicks on the highlight view are cleared on each bind, so the branches below start from
        // a clean state.
        binding.highlight.setOnLongClickListener(null)

        binding.highlight.isClickable = false

        binding.highlight.isLongClickable = false

        // Taps and long presses on the media meta label are passed to the container.
        binding.mediaMeta.setOnClickListener { binding.container.performClick() }

        binding.mediaMeta.setOnLongClickListener { binding.container.performLongClick() }

        if (pending != null) {

            binding.container.setOnLongClickListener(null)

            // A pending row takes no long press. It is tappable only after a failure, and a tap
            // then retries the send.
            binding.container.setOnClickListener(if (pending.failureText != null) View.OnClickListener { adapter.onRetry(pending) } else null)

            binding.container.isClickable = pending.failureText != null

        } else if (selectedIds != null) {

            binding.container.setOnLongClickListener(null)

            // In selection mode a tap on either the container or the highlight view toggles the
            // message, and long presses do nothing.
            binding.container.setOnClickListener { adapter.onSelect(m) }

            binding.highlight.setOnClickListener { adapter.onSelect(m) }

        } else {

            binding.container.setOnClickListener { adapter.onMenuAction(m) }

            binding.container.setOnLongClickListener {

                // Returning true consumes the long press, so no click fires after it.
                adapter.onLongPress(m); true

            }

            binding.highlight.setOnClickListener { binding.container.performClick() }

            binding.highlight.setOnLongClickListener { binding.container.performLongClick() }

        }

    }



    /**
     * Recycling cancels the image load and releases this surface's player, freeing one of the two
     * player slots for other rows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        if (holder is MessageViewHolder) {

            val binding = holder.binding

            binding.image.dispose()

            TextureVideoPlayers.releasePlayer(binding.videoSurface)

        }

    }



    /** Adapter position of the row with [id], or -1. */

    fun positionOf(id: Long): Int {

        // The list is searched linearly, so the cost grows with the number of rows.
        var index = 0

        for (row in currentList) {

            if (row.id == id) return index

            index++

        }

        return -1

    }



    /** A tap on a reaction chip: sets that reaction as the user's own, or takes it back. */
    fun onReactionClick(message: Message, emoji: String) = activity.toggleReaction(message, emoji)

    /** A tap on a status line: opens a one-look message, or the full app for content it needs. */
    fun onStatusClick(message: Message, kind: MessageKind) {
        // A new ThreadActionAdapter is built on every tap and invoked with the message and its
        // kind.
        ThreadActionAdapter(2, activity, ThreadActivity::class.java, "openSpecial", "", 0, 0, 3).invoke(message, kind)
    }

    /** Whether the full app (this package without its ".lite" suffix) is installed. */
    fun isFullApp(): Boolean =
        activity.packageManager.getLaunchIntentForPackage(activity.packageName.removeSuffix(".lite")) != null

    /**
     * The drawable is mutated so the tint does not change other users of the same resource, and it
     * is given square bounds because setCompoundDrawablesRelative draws using the bounds as set.
     * For example, 14 dp at density 3 gives 42 px. The result is null when the resource cannot be
     * loaded.
     */
    fun tintedDrawable(resId: Int, color: Int, sizeDp: Int): Drawable? {

        val d = activity.getDrawable(resId)?.mutate() ?: return null

        d.setTint(color)

        val px = (sizeDp * density).toInt()

        d.setBounds(0, 0, px, px)

        return d

    }



    companion object {

        /**
         * These values are returned by getItemViewType and switched on in onCreateViewHolder, so
         * they must stay distinct.
         */
        const val VIEW_TYPE_DAY = 0

        const val VIEW_TYPE_UNREAD = 1

        const val VIEW_TYPE_SYSTEM = 2

        const val VIEW_TYPE_MESSAGE = 3



        /** Kinds that get a transparent bubble when there's nothing but the media to show. */

        val MEDIA_KINDS = setOf(MessageKind.Image, MessageKind.Video, MessageKind.Gif)



        /**
         * Rows match by id. Contents are compared with RowItem equality, so a row is redrawn only
         * when its item is not equal to the old one.
         */
        val diffCallback = object : DiffUtil.ItemCallback<RowItem>() {

            override fun areItemsTheSame(oldItem: RowItem, newItem: RowItem): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RowItem, newItem: RowItem): Boolean = oldItem == newItem

        }

    }
}
