/*
 * Shows a list of emoji picks in which a single caption row precedes the first pinned entry.
 * setItems turns the entries into rows, using the CredentialsLoginState object as the caption
 * marker. The view type, holder creation and binding all branch on that marker.
 */
package chat

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.velvilin.lite.R
import common.MenuClickListener
import groupui.SectionViewHolder

class TagListAdapter(
    val searchTag: String?,
    val display: Int,
    val provider: ReactionPickCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The field is public and writable, but binding casts each element to PickerRow, so only rows
     * built the way setItems builds them belong here.
     */
    @JvmField
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is CredentialsLoginState) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tv = holder.itemView as TextView
        when (val item = items[position] as PickerRow) {
            CredentialsLoginState -> {
                tv.text = tv.context.getString(
                    if (display > 0) R.string.pinned_recent_emoji else R.string.pinned_quick_pick,
                )
            }
            is EmojiRow -> {
                val pick = item.entry
                tv.text = pick.emoji
                // Pinned picks are dimmed only when display is zero or less. The background is
                // reset for non-matching picks because recycled views keep their last one.
                tv.alpha = if (pick.pinned && display <= 0) 0.45f else 1f
                if (pick.emoji == searchTag) {
                    tv.setBackgroundResource(R.drawable.bg_active_chat_folder)
                } else {
                    tv.background = null
                }
                tv.setOnClickListener(MenuClickListener(this, 24, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dp = parent.context.resources.displayMetrics.density
        val tv = TextView(parent.context)
        if (viewType == 1) {
            tv.setTextAppearance(R.style.TextAppearance_App_Caption)
            tv.layoutParams = RecyclerView.LayoutParams(-1, -2)
            // At a density of 2, the caption gets 8 px of left and bottom padding, 24 px on top
            // and none on the right.
            val pad = (4 * dp).toInt()
            tv.setPadding(pad, (12 * dp).toInt(), 0, pad)
        } else {
            tv.textSize = 26f
            tv.gravity = Gravity.CENTER
            tv.layoutParams = RecyclerView.LayoutParams(-1, (44 * dp).toInt())
        }
        return SectionViewHolder(tv)
    }

    fun setItems(recent: List<EmojiEntry>) {
        val result = ArrayList<Any>(recent.size + 1)
        var labelAdded = false
        for (pick in recent) {
            // The header goes in front of the first pinned entry
            if (pick.pinned && !labelAdded) {
                result.add(CredentialsLoginState)
                labelAdded = true
            }
            result.add(EmojiRow(pick))
        }
        this.items = result
        notifyDataSetChanged()
    }
}
