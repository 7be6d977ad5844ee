package app.account

/** How an invitation was shared, as reported to analytics. */
enum class InviteMethod(val value: String) {
    LINK("link"),
    EMAIL("email"),
}
