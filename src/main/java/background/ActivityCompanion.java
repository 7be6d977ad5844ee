package background;

/** Companion of ProfileBackgroundActivity (ProfileBackgroundActivity.Companion); it holds no members of its own. */
public final class ActivityCompanion {
}
