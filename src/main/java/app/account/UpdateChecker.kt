package app.account

import android.app.Application
import android.content.Context
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Polls the hosted distribution's `version-lite.txt` (one `X.Y.Z` line, next to the APK) at most
 * once per 24h (cached in prefs), returning the newer version string or null.
 *
 * @param http HTTP client used for the version fetch.
 */
class UpdateChecker(private val app: Application, private val http: OkHttpClient) {

    /** The client the version file is fetched with (ActivityTaskContinuation kind 1 reads it). */
    val client: OkHttpClient get() = http

    /**
     * Suspends while fetching the version file (IO thread), returning the newer `X.Y.Z` string or
     * null (no APK URL, throttled, invalid response or no update).
     *
     * @param nowMillis Current time, used for the once-per-day throttle.
     * @return The newer version string, or null when there is no later version to offer.
     */
    suspend fun checkForUpdate(nowMillis: Long): String? {
        val apkUrl = "https://downloads.example/dl/app.apk"
        // The version file sits next to the APK, e.g. ".../dl/app.apk" becomes
        // ".../dl/version-lite.txt"; a URL not ending in ".apk" gives null.
        val primaryVersionUrl = apkUrl.takeIf { it.endsWith(".apk") }?.substringBeforeLast('/')?.plus("/version-lite.txt")
        if (primaryVersionUrl == null) return null
        val prefs = app.getSharedPreferences("update", Context.MODE_PRIVATE)
        // 24h is 86,400,000 ms; a missing key reads as 0, so the first call always checks.
        if (nowMillis - prefs.getLong("checked", 0) < 24L * 60 * 60 * 1000) return null

        val latest = withContext(Dispatchers.IO) { fetchVersionText(primaryVersionUrl) }
        if (latest == null || !Pattern.compile("^\\d+\\.\\d+\\.\\d+$").matcher(latest).matches()) return null
        // The timestamp is saved only after a valid X.Y.Z reply, so failed or malformed fetches
        // retry on the next call.
        prefs.edit().putLong("checked", nowMillis).apply()

        val lp = parseVersion(latest); val cp = parseVersion("3.9.1")
        // Parts compare numerically and missing parts count as 0, so "3.10.0" beats "3.9.1"
        // because 10 > 9.
        for (i in 0 until maxOf(lp.size, cp.size)) {
            val latestPart = lp.getOrElse(i) { 0 }; val currentPart = cp.getOrElse(i) { 0 }
            if (latestPart != currentPart) return if (latestPart > currentPart) latest else null
        }
        return null
    }

    /** Downloads the version file; null on any failure. */
    private fun fetchVersionText(url: String): String? = try {
        http.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (r.isSuccessful) r.body?.string()?.trim() else null
        }
    } catch (_: Exception) {
        null
    }

    companion object {
        /** Splits an `X.Y.Z` string into its numeric parts. */
        fun parseVersion(version: String): ArrayList<Int> =
            version.split('.').mapTo(ArrayList()) { it.toIntOrNull() ?: 0 }
    }
}
