package chat;

/**
 * Companion of GalleryActivity. The gallery is opened with a plain intent carrying
 * "conversationId" (0 for all chats) and, from a profile, "from".
 */
public final class GalleryIntents {
}
