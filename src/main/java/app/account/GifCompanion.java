package app.account;

/** Companion of GifStore; it holds no state and no members are called on it. */
public final class GifCompanion {
}
