package chat

/** A row of the emoji quick-pick list (TagListAdapter). */
sealed interface PickerRow

/** The section header over the pinned entries (the renamer's name for it). */
object CredentialsLoginState : PickerRow

/** One emoji of the list. */
class EmojiRow(@JvmField val entry: EmojiEntry) : PickerRow
