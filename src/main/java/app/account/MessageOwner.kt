package app.account

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/** The app's own settings: theme, language and the chat-screen preferences. */
class MessageOwner(application: Application) {
    @JvmField
    val prefs: SharedPreferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @JvmField
    val preferences: SharedPreferences = prefs

    /** The emoji picked for the chat screen; empty when none was picked. */
    var selectedEmoji: String
        get() = prefs.getString("chat_goto", "") ?: ""
        set(value) = prefs.edit().putString("chat_goto", value).apply()

    /**
     * The saved theme ("system" when none). A premium theme, or one the catalog no longer has,
     * falls back to "system" while [premiumLevel] is below 1.
     */
    fun resolveTheme(premiumLevel: Int): String {
        val theme = prefs.getString("theme", "system") ?: "system"
        val spec = ThemeCatalog.findTheme(theme)
        return if (theme != "system" && (spec == null || spec.premium && premiumLevel < 1)) "system" else theme
    }

    companion object {
        /** Sets the app-wide night mode for [theme]; "system" and unknown themes follow the system. */
        @JvmStatic
        fun applyTheme(theme: String) {
            AppCompatDelegate.setDefaultNightMode(ConversationStatus.readStatus(theme))
        }
    }
}
