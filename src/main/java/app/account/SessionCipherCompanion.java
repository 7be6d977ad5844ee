package app.account;

/** The companion object of SessionCipher; it holds no members. */
final class SessionCipherCompanion {
}
