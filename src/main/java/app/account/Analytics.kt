/*
 * Gates app analytics behind a persisted on/off choice, forwards tracked events to a replaceable
 * sink, and turns the Play install referrer into an in-app deep link. The enabled flag comes from
 * the "analytics" preferences whenever appContext is set, and from the in-memory analyticsEnabled
 * field otherwise. For the choice to survive restarts, appContext must be assigned before
 * setAnalyticsEnabled is called. Every event helper funnels into trackEvent, and
 * resolveReferrerLink wraps the callback-based referrer client through fetchInstallReferrer.
 */
package app.account

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object Analytics {

    /**
     * Cached lazily by setAnalyticsEnabled and stays null until that call obtains an instance with
     * a context.
     */
    @Volatile private var firebaseAnalytics: FirebaseAnalytics? = null
    @Volatile @JvmField var appContext: Context? = null
    @Volatile @JvmField var analyticsEnabled: Boolean = true
    /**
     * Written only by logScreenView, which compares against it to drop repeated views of the same
     * screen.
     */
    @Volatile var currentScreen: String? = null
        private set

    /**
     * Receives every tracked event while analytics is enabled.
     */
    @Volatile @JvmField var eventSink: EventListener? = null

    fun trackEvent(eventName: String, params: Map<String, Any?>) {
        // The stored preference, defaulting to true, wins whenever a context exists, so
        // analyticsEnabled is consulted only while appContext is null.
        val enabled = appContext?.getSharedPreferences("analytics", Context.MODE_PRIVATE)
            ?.getBoolean("analytics_enabled", true) ?: analyticsEnabled
        if (!enabled) return

        // Sink exceptions are swallowed so a failing listener cannot break the calling code.
        try {
            eventSink?.onEvent(eventName, params)
        } catch (_: Exception) {
            // never crash the app for analytics
        }

    }

    @JvmStatic
    fun trackSimpleEvent(eventName: String) {
        trackEvent(eventName, emptyMap())
    }

    @JvmStatic
    fun logScreenView(screenName: String) {
        // Only consecutive duplicates are dropped, so "home", "home", "chat" emits two screen_view
        // events.
        if (screenName == currentScreen) return
        currentScreen = screenName
        trackEvent("screen_view", mapOf("screen_name" to screenName))
    }

    fun logInviteShared(via: ShareTarget) {
        trackEvent("invite_shared", mapOf("via" to via.label))
    }

    /**
     * Enable or disable all analytics + crash collection.
     * Persists the choice so it survives restarts.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        // With no context nothing can be persisted or sent to Firebase, so the choice lives only
        // in memory.
        val context = appContext ?: run {
            analyticsEnabled = enabled
            return
        }
        // The choice is persisted first and then pushed to Firebase Analytics; a getInstance
        // failure is caught by runCatching and only skips that step.
        context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
            .edit().putBoolean("analytics_enabled", enabled).apply()
        (firebaseAnalytics ?: runCatching { FirebaseAnalytics.getInstance(context).also { firebaseAnalytics = it } }.getOrNull())
            ?.setAnalyticsCollectionEnabled(enabled)
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
        } catch (_: Exception) {}
    }

    /**
     * Bridges the callback API to a suspend call. It resumes with the referrer string, or with
     * null on a non-OK response code, a read error, a service disconnect, or an exception during
     * setup.
     */
    suspend fun fetchInstallReferrer(context: Context): String? = suspendCancellableCoroutine { cont ->
        try {
            val client = InstallReferrerClient.newBuilder(context).build()
            // Releases the connection if the caller is cancelled before a callback arrives.
            cont.invokeOnCancellation { client.endConnection() }
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            client.installReferrer.installReferrer
                        } catch (_: Exception) {
                            null
                        }
                    } else null
                    client.endConnection()
                    cont.resume(referrer)
                }
                override fun onInstallReferrerServiceDisconnected() {
                    client.endConnection()
                    cont.resume(null)
                }
            })
        } catch (_: Exception) {
            cont.resume(null)
        }
    }

    suspend fun resolveReferrerLink(context: Context): Uri? {
        val prefs = context.getSharedPreferences("links", Context.MODE_PRIVATE)
        if (prefs.getBoolean("referrer_checked", false)) return null
        // The flag is written before fetching, so a failed or empty fetch is never retried while
        // the preference persists.
        prefs.edit().putBoolean("referrer_checked", true).apply()

        val referrer = fetchInstallReferrer(context) ?: return null
        val code = referrer.trim()
        // For example, "invite_abc" yields an i/abc link, "g_42" yields g/42 with join=1, and any
        // other referrer gives null.
        return when {
            code.startsWith("invite_") -> Uri.parse("velvilin://i/${code.removePrefix("invite_")}")
            code.startsWith("g_") -> Uri.parse("velvilin://g/${code.removePrefix("g_")}?join=1")
            else -> null
        }
    }
}
