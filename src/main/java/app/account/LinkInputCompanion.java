package app.account;

/** Companion of LinkInput; it holds no state and no members are called on it. */
public final class LinkInputCompanion {
}
