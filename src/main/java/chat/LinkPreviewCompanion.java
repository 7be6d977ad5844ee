package chat;

/** Companion of LinkPreviewController; it holds no state and no members are called on it. */
public final class LinkPreviewCompanion {
}
