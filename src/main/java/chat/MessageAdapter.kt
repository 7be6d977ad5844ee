/*
 * One RecyclerView adapter serves two kinds of list, chosen by mode. Mode 0 shows full-size
 * zoomable images loaded through an image request queue. Mode 1 shows message search results with
 * sender, date, highlighted text and avatar. The private constructor stores untyped items, extra
 * and host, and the two public constructors are the only way to build the adapter, each fixing a
 * mode and the matching types. Binding and holder creation cast extra and host back to the types
 * their mode's constructor supplied, so a mode and its arguments always come together.
 */
package chat

import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.velvilin.lite.R
import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.AvatarView
import app.velvilin.lite.ui.thread.ThreadActivity
import app.factory.ServiceLocator
import elements.ActionTask
import common.MenuClickListener
import groupui.SectionViewHolder
import screens.FaceKey
import W4.ThemeColors
import Y0.Timestamps

class MessageAdapter private constructor(
    val mode: Int,
    val items: List<*>,
    val extra: Any?,
    val host: Any,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(urls: List<String>, loadedIds: List<Long?>, algoSettings: ActionTask) :
        this(0, urls, loadedIds, algoSettings)

    constructor(activity: ThreadActivity, messages: List<Message>, query: String) :
        this(1, messages, query, activity)

    override fun getItemCount(): Int = when (mode) {
        0 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val v = holder.itemView as ZoomableImageView
                // Views are recycled, so the zoom left by a previous page is cleared before a new
                // image is loaded into the view.
                v.scale = 1f
                v.zoomMatrix.reset()
                v.scaleType = ImageView.ScaleType.FIT_CENTER
                val url = items[position]
                val loader = ServiceLocator.getSyncManager()
                val builder = coil.request.ImageRequest.Builder(v.context)
                builder.data(url)
                builder.target(v)
                // The disk cache key is "m" followed by the id at the same position in the id
                // list, and a missing or null id gives "m0". For example, ids [7, null] yield the
                // keys "m7" and "m0".
                builder.diskCacheKey("m" + ((extra as List<*>).getOrNull(position) as Long? ?: 0L))
                loader.enqueue(builder.build())
            }
            else -> {
                val query = extra as String
                val m = items[position] as Message
                val activity = host as ThreadActivity
                val avatar = holder.itemView.findViewById<TextView>(R.id.senderAvatar)!!
                // A message from the activity's own user gets the localized "you" string; other
                // senders use nameOf, falling back to an empty label.
                val senderName = if (m.fromId == activity.selfId) {
                    activity.getString(R.string.you)
                } else {
                    activity.nameOf(m.fromId) ?: ""
                }
                avatar.text = senderName

                val date = holder.itemView.findViewById<TextView>(R.id.searchDate)!!
                val createdAt = m.createdAt
                val now = System.currentTimeMillis()
                val sentAt = Timestamps.parseMillis(createdAt)
                // Today: time only; within the last six days: weekday; older: date without year
                date.text = if (sentAt != null) {
                    if (DateUtils.isToday(sentAt)) {
                        DateUtils.formatDateTime(activity, sentAt, DateUtils.FORMAT_SHOW_TIME)
                    } else if (now - sentAt in 0L..518_400_000L) {
                        DateUtils.formatDateTime(
                            activity, sentAt,
                            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY,
                        )
                    } else {
                        DateUtils.formatDateTime(
                            activity, sentAt,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH,
                        )
                    }
                } else {
                    ""
                }

                val body = m.body ?: ""
                val span = SpannableString(body)
                // Only the first case-insensitive match is coloured: for the body "Hi there, hi"
                // and the query "HI", the accent covers characters 0 to 2.
                val pos = body.indexOf(query, ignoreCase = true)
                if (pos >= 0) {
                    span.setSpan(
                        ForegroundColorSpan(ThemeColors.resolveColor(activity, R.attr.vkAccent)),
                        pos, pos + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                holder.itemView.findViewById<TextView>(R.id.searchText)!!.text = span

                val avatarView = holder.itemView.findViewById<AvatarView>(R.id.senderAvatarView)!!
                // When senderInfo returns null, a fallback key is built from the sender id and its
                // resolved name, with an empty name if none is known.
                avatarView.bindUser(
                    ThreadActivity.senderInfo(activity, m.fromId)
                        ?: FaceKey('u', m.fromId, activity.nameOf(m.fromId) ?: "", null, null),
                )
                holder.itemView.setOnClickListener(MenuClickListener(activity, 25, m))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (mode) {
            0 -> {
                val zoomable = ZoomableImageView(parent.context).apply {
                    // Image pages fill the parent in both directions. Host, which the image
                    // constructor sets to the ActionTask, is handed to the view as its cache.
                    layoutParams = RecyclerView.LayoutParams(-1, -1)
                    cache = host as ActionTask
                }
                SectionViewHolder(zoomable)
            }
            else -> {
                // Search rows are inflated with attachToRoot false because RecyclerView attaches
                // the view itself.
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_search, parent, false)
                SectionViewHolder(v)
            }
        }
}
