package chat;

/** Companion of EmojiRainView; it holds no state and no members are called on it. */
public final class EmojiRainViewCompanion {
}
