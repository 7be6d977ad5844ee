package app.account

/** An edit that leaves the message's link preview as it is. */
object NoEdit : MessageEdit

/** An edit that removes the message's link preview. */
object ClearEdit : MessageEdit
