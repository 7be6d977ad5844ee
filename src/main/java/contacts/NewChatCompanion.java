package contacts;

/** Companion of NewChatActivity (NewChatActivity.Companion); it has no members of its own. */
public final class NewChatCompanion {
}
