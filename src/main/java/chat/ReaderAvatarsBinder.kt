/*
 * Fetches up to three readers for packId and fills a row with a reader count, a stack of
 * overlapping avatars that fades in, and a click that opens MessageReadersOpener. If the fetch
 * fails, rootView is hidden. If there are no readers, a muted placeholder text and tint are shown,
 * with no avatars and no click handler. Coroutine cancellation is rethrown, so it never counts as
 * a failure.
 */
package chat

import app.velvilin.lite.R

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.factory.ServiceLocator
import app.velvilin.lite.api.MessageReader
import app.velvilin.lite.api.MessageReaders
import app.velvilin.lite.ui.AvatarView
import common.DeferredViewAdder
import screens.FaceKey
import viewutils.ViewUtils
import theme.ThemeColors
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ReaderAvatarsBinder(
    private val packId: Long,
    private val rootView: LinearLayout,
    private val avatarsHolder: FrameLayout,
    private val countText: TextView,
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val tintedIcon: ImageView,
    private val rowView: LinearLayout,
    private val navigator: DeferredViewAdder,
    private val clickHandler: ThreadChannel,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine form MessageReactionHandler launches. */
    constructor(
        packId: Long, rootView: LinearLayout, avatarsHolder: FrameLayout, countText: TextView,
        context: androidx.appcompat.app.AppCompatActivity, tintedIcon: ImageView, rowView: LinearLayout,
        navigator: DeferredViewAdder, clickHandler: ThreadChannel, completion: Continuation<*>?,
    ) : this(packId, rootView, avatarsHolder, countText, context, tintedIcon, rowView, navigator, clickHandler)

    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() {
        var readers: MessageReaders
        try {
            readers =
                ServiceLocator.getBridge().getMessageReaders(packId, 3)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            rootView.visibility = View.GONE
            return
        }
        // The holder is cleared before either branch, so old avatars are removed even when the
        // count is zero.
        avatarsHolder.removeAllViews()
        // Returning here leaves rowView's clickability and listener as they were.
        if (readers.count == 0) {
            countText.text = context.getString(2131756468)
            countText.setTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurfaceVariant))
            tintedIcon.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(context, R.attr.colorOnSurfaceVariant))
            return
        }
        countText.text = ViewUtils.quantityString(context, 2131623938, readers.count)

        // At most three readers are drawn, while the count text shows the full readers.count.
        val avatars = readers.readers.filterIsInstance<MessageReader>().take(3)
        val density = context.resources.displayMetrics.density
        val avatarSize = (28 * density).toInt()
        // At density 2 an avatar is 56px and each one is shifted 28px from the previous one.
        val overlap = avatarSize / 2

        val container = FrameLayout(context)
        val paddingDp = (2 * density).toInt()
        // Going backwards adds index 0 last, and a FrameLayout draws later children on top, so the
        // first reader overlaps the others.
        for (i in avatars.indices.reversed()) {
            val reader = avatars[i]

            // Ring background for overlapping effect
            val ring = FrameLayout(context)
            val ringBg = GradientDrawable()
            ringBg.shape = GradientDrawable.OVAL
            ringBg.setColor(ThemeColors.resolveColor(context, R.attr.colorSurfaceContainerHighest))
            ring.setBackground(ringBg)
            // The 2dp padding leaves a ring of surface colour around each avatar, which separates
            // the overlapping faces.
            ring.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)

            val avatar = AvatarView(context)
            val nick = reader.nickname
            // When the check on the nickname holds, the username is shown instead.
            avatar.bindUser(FaceKey('u', reader.id, if (t4.o_2.b1(nick)) reader.username else nick, reader.avatarUrl, reader.avatarVersion))
            ring.addView(avatar)

            val lp = FrameLayout.LayoutParams(avatarSize, avatarSize)
            // With three avatars at 56px, the left margins are 0, 28 and 56.
            lp.leftMargin = i * overlap
            container.addView(ring, lp)
        }
        // The same example gives 56 + 2 × 28 = 112px. With an empty list the extra part is held at
        // 0, so the width is just one avatar.
        val totalWidth = avatarSize + (avatars.size - 1).coerceAtLeast(0) * overlap
        container.layoutParams =
            ViewGroup.LayoutParams(totalWidth, avatarSize)
        avatarsHolder.addView(container)
        avatarsHolder.alpha = 0f
        avatarsHolder.animate().alpha(1f).setDuration(140).start()
        rowView.isClickable = true
        // The accessibility description repeats the count text that was just set.
        rowView.contentDescription = countText.text
        // The opener is given the readers already fetched, so a tap opens without fetching them
        // again.
        rowView.setOnClickListener(
            MessageReadersOpener(
                navigator,
                context,
                packId,
                readers,
                clickHandler
            )
        )
    }
}
