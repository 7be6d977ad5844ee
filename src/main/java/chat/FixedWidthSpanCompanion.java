package chat;

/** Companion of FixedWidthSpan (FixedWidthSpan.Companion); it holds no members of its own. */
public final class FixedWidthSpanCompanion {
}
