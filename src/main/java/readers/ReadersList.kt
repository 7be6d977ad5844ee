/*
 * Builds reader rows as plain views created in code. render either rebuilds the container or
 * appends another batch of rows. When appending, it first removes the previous count line, found
 * by MORE_TAG, so at most one "+N" line exists and it always sits last.
 */
package readers

import android.text.format.DateUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.velvilin.lite.R
import app.velvilin.lite.api.MessageReader
import app.velvilin.lite.ui.AvatarView
import chat.ThreadChannel
import common.DeferredViewAdder
import groupui.MultiActionRunner
import screens.FaceKey
import text.Timestamps
import theme.ThemeColors

/** The rows of a message's readers panel. */
object ReadersList {

    /**
     * Marks the trailing count line so a later appending call can find and remove it.
     */
    private const val MORE_TAG = "readers_more"

    /**
     * Adds one row per reader to [container] (cleared first unless [append]): avatar, name and when
     * the message was read. A tap closes the panel's dialog and hands the reader's id to
     * [channel]. When [count] is above the rows shown, a last line gives how many more read it.
     */
    @JvmStatic
    fun render(
        container: LinearLayout, ctx: AppCompatActivity, dialogs: DeferredViewAdder, channel: ThreadChannel,
        density: Float, readers: List<*>, append: Boolean, count: Int,
    ) {
        // Appending keeps the earlier rows and drops only the old count line, so the new rows
        // follow directly after them.
        if (!append) container.removeAllViews()
        else container.findViewWithTag<TextView>(MORE_TAG)?.let { container.removeView(it) }
        val avatarSize = (36 * density).toInt()
        val padH = (16 * density).toInt()
        val padV = (8 * density).toInt()
        // Entries that are not MessageReader are skipped and add no row.
        for (reader in readers.filterIsInstance<MessageReader>()) {
            val row = LinearLayout(ctx)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padH, padV, padH, padV)
            // A null or blank nickname falls back to the username.
            val name = reader.nickname?.takeIf { it.isNotBlank() } ?: reader.username
            val avatar = AvatarView(ctx)
            avatar.bindUser(FaceKey('u', reader.id, name, reader.avatarUrl, reader.avatarVersion))
            row.addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize).apply { marginEnd = (12 * density).toInt() })
            val column = LinearLayout(ctx)
            column.orientation = LinearLayout.VERTICAL
            val nameText = TextView(ctx)
            nameText.text = name
            nameText.maxLines = 1
            nameText.setTextColor(ThemeColors.resolve(ctx, R.attr.colorOnSurface))
            column.addView(nameText)
            // When the read time cannot be parsed, the row shows only the name.
            val readMillis = Timestamps.parseMillis(reader.readAt)
            if (readMillis != null) {
                val timeText = TextView(ctx)
                timeText.text = DateUtils.getRelativeTimeSpanString(readMillis)
                timeText.setTextColor(ThemeColors.resolve(ctx, R.attr.colorOnSurfaceVariant))
                column.addView(timeText)
            }
            // Width 0 with weight 1 gives the name column the space left after the avatar.
            row.addView(column, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.setOnClickListener { MultiActionRunner(dialogs, channel, reader, 12).invoke() }
            container.addView(row)
        }
        // The container's child count includes rows from earlier appends, and the old count line
        // is already gone. With a count of 30 and 20 rows, this gives "+10"; when the count is at
        // or below the number of rows, no line is added.
        val more = count - container.childCount
        if (more > 0) {
            val moreText = TextView(ctx)
            moreText.text = "+$more"
            moreText.tag = MORE_TAG
            moreText.gravity = Gravity.CENTER
            moreText.setPadding(padH, padV, padH, padV)
            moreText.setTextColor(ThemeColors.resolve(ctx, R.attr.colorOnSurfaceVariant))
            container.addView(moreText)
        }
    }
}
