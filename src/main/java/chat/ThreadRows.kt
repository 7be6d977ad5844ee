package chat

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDayBinding
import databinding.ItemSystemBinding

/** A row of the conversation list: a day separator, the unread divider, a system line or a message. */
typealias RowItem = ChatItem

/** Holder of a date separator row. */
class DayViewHolder(val binding: ItemDayBinding) : RecyclerView.ViewHolder(binding.root)

/** Holder of a system event row. */
class SystemViewHolder(val binding: ItemSystemBinding) : RecyclerView.ViewHolder(binding.root)
