package chat

import app.factory.ServiceLocator

/**
 * The reaction emoji the user set most recently, newest first and without repeats, kept in the
 * app settings; the emoji picker puts them in front. At most one row of the 8-column picker.
 */
object RecentReactions {
    private const val KEY = "recent_reactions"
    private const val MAX = 8

    @JvmStatic
    fun recent(): ArrayList<String> {
        val saved = ServiceLocator.getSettings().prefs.getString(KEY, null) ?: return ArrayList()
        return ArrayList(saved.split('\n').filter { it.isNotEmpty() })
    }

    /** Moves [emoji] to the front of the recent list. */
    @JvmStatic
    fun record(emoji: String) {
        val list = recent()
        list.remove(emoji)
        list.add(0, emoji)
        ServiceLocator.getSettings().prefs.edit().putString(KEY, list.take(MAX).joinToString("\n")).apply()
    }
}
