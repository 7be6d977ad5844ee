package screens;

/** The companion object of ChatListAdapter; it holds no members. */
final class ChatListCompanion {
}
