package app.account;

/** The companion object of SessionManager; it holds no members. */
final class SessionCompanion {
}
