package uikit;

/** Companion of AvatarView (AvatarView.Companion); it has no members of its own. */
public final class AvatarCompanion {
}
