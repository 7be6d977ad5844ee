/*
 * Sealed row model for the chat list; every variant reports a numeric id.
 */
package chat;

public sealed interface ChatItem permits DayItem, UnreadDivider, SystemItem, MessageItem {

    IdCompanion Companion = IdCompanion.INSTANCE;

    long getId();
}
