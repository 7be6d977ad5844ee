package chat

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSystemBinding

/** A row of the conversation list: a day separator, the unread divider, a system line or a message. */
typealias RowItem = ChatItem

/** Holder of a date separator row. */
typealias DayViewHolder = FrameViewHolder

/** Holder of a system event row. */
class SystemViewHolder(val binding: ItemSystemBinding) : RecyclerView.ViewHolder(binding.root)
