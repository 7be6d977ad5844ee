package groupsettings

/**
 * The posting window as the admin screen shows it: both ends as local clock texts, and whether the
 * window crosses midnight (start later than end).
 */
data class PostWindow(val from: String, val to: String, val overnight: Boolean)
