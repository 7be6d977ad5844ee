package common;

/** The companion object of ConversationAdapter; it holds no members. */
final class ConversationAdapterCompanion {
}
