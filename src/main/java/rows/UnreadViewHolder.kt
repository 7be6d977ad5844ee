package rows

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Holder of the "unread messages" divider row; its text is fixed by the layout. */
class UnreadViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
