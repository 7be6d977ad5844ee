package app.account;

/**
 * A realtime event about one conversation: MessageEvent, Changed, ReadReceipt, PinnedMessage or
 * TypingIndicator. ServiceLocator.visitChat routes each kind.
 */
public interface ChatEvent {
}
