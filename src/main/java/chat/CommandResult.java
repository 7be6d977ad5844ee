package chat;

/**
 * What a typed slash command comes to: Send, one of the refusals (NoAccess, NoRank, NoTarget), or
 * NoAction when the text is no command and is sent as a message.
 */
public interface CommandResult {
}
