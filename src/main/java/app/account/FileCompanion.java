package app.account;

/** Companion of LocalFileStore (LocalFileStore.Companion); it holds no members of its own. */
public final class FileCompanion {
}
