/*
 * Runs one of several suspend tasks chosen by the integer kind given at construction. The
 * secondary constructors pack their typed arguments into the untyped slots a to d, and invoke
 * casts them back and passes them to the matching companion helper. Most helpers call into the
 * cache or local store from ServiceLocator. On success they update a TextView, dialog or menu; on
 * ApiException they show an error line or toast. The companion also parses a fetched settings
 * reply into PreferencesStore, performs an HTTPS GET that reports to success or failure callbacks,
 * and runs a block under a Mutex.
 */
package app.media

import android.app.Dialog
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.TextView
import groupui.MultiActionRunner
import common.Dialogs
import app.factory.ServiceLocator
import app.jsonparse.DeferredAction as ActivityAction
import app.velvilin.lite.api.PopularPack
import app.velvilin.lite.api.Sticker
import app.velvilin.lite.ui.settings.DeleteAccountActivity
import app.velvilin.lite.ui.settings.PrivacyActivity
import app.velvilin.lite.ui.settings.StickersHubActivity
import app.velvilin.lite.ui.settings.StorageActivity
import app.ui2.OptionsDialog
import app.network.ApiException
import app.util.ViewUtils
import app.views.ViewHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import bindings.PackItemViews
import kotlin.coroutines.Continuation
import app.sessions2.PreferencesStore
import app.sessions2.updateConfigValue

/**
 * Coroutine bodies for media uploads, remote session settings and the settings screens.
 */
class BackgroundTaskCoroutine(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?
) : suspend (CoroutineScope) -> Any? {

    /** Kind 0: copies the GIF at local uri [media] and uploads it with its thumbnail. */
    constructor(media: Any?, thumbnailer: Any?, completion: Continuation<*>?, kind: Int) : this(kind, media, thumbnailer, null, null)

    /** Adopts the catalogue sticker [ref] (found with [query]) and offers the packs to keep it in. */
    constructor(ref: String, query: String?, activity: StickersHubActivity, completion: Continuation<*>?) : this(2, activity, ref, query, null)

    /** Deletes the account, confirmed by [password] or a Google [idToken]; errors go to [status]. */
    constructor(password: String?, idToken: String?, status: TextView, activity: DeleteAccountActivity, completion: Continuation<*>?) :
        this(3, activity, password, idToken, status)

    /** Kind 7: adds or removes a popular pack from its hub row. */
    constructor(added: Ref.BooleanRef, pack: PopularPack, row: PackItemViews, activity: StickersHubActivity, completion: Continuation<*>?, kind: Int) :
        this(kind, activity, pack, added, row)

    /**
     * Kinds: 0 GIF upload, 2 sticker adoption, 3 account deletion, 4 privacy change ([a] screen, [b] error line,
     * [c] key, [d] value), 5 cache size of screen [a] into label [b], 7 popular pack toggle.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // The kind 0 constructor stores the thumbnailer in b and the media uri in a, so the
        // arguments are swapped here. Any kind not listed, not just 7, falls through to
        // togglePopularPack.
        0 -> extractThumbnail(b as VideoThumbnailer, a as String)
        2 -> loadStickerPacks(a as StickersHubActivity, b as String, c as String?)
        3 -> deleteAccount(a as DeleteAccountActivity, b as String?, c as String?, d as TextView)
        4 -> updatePrivacy(b as TextView, a as PrivacyActivity, c as String, d as Any)
        5 -> showStorageSize(a as StorageActivity, b as TextView)
        else -> togglePopularPack(a as StickersHubActivity, b as PopularPack, c as Ref.BooleanRef, (d as PackItemViews).detail)
    }

  /**
   * These helpers take every dependency as a parameter, so they can be called without an instance.
   */
  companion object {

    /**
     * Returns the extracted duration, the uploaded GIF URL and a thumbnail URL that is null when
     * no frame could be read.
     */
    suspend fun extractThumbnail(thumbnailer: VideoThumbnailer, localGifUri: String): MediaItem {
        val uploader = thumbnailer.uploader
        // A uri with no path component fails here, before any file access, with code 0 and
        // "gif_download_failed".
        val gifFile = File(Uri.parse(localGifUri).path ?: throw ApiException(0, "gif_download_failed"))
        // The whole file is read into memory before the size check. For example, a 4,000,000-byte
        // file is read and then rejected without extracting or uploading anything.
        val gifBytes = gifFile.readBytes()
        // Uploads are limited to 3 MiB
        if (gifBytes.size > 3145728) throw ApiException(0, "file_too_large")
        // The lambda points the frame reader at the copied file. The frame bytes may be null.
        val (thumbBytes, duration) = VideoThumbnailer.extractFrame(thumbnailer) { it.setDataSource(gifFile.path) }
        val gifUrl = uploader.uploadMedia("gif", gifBytes)
        // The GIF is uploaded first. If the thumbnail upload then fails, the GIF upload has
        // already happened.
        val thumbUrl = thumbBytes?.let { uploader.uploadMedia("image", it) }
        return MediaItem(duration, gifUrl, thumbUrl)
    }

    /**
     * The profile is refetched after the update so the cached self reflects the new status
     * sticker. A null stickerId is sent as a null value in the map.
     */
    suspend fun setStatusSticker(stickerId: Long?, dialog: Dialog, errorView: TextView, busy: Ref.BooleanRef) {
        try {
            ServiceLocator.getCache().updateProfile(mapOf("statusStickerId" to stickerId))
            ServiceLocator.getCache().fetchSelf()
            dialog.dismiss()
        } catch (e: ApiException) {
            // When premium is required, the dialog closes as on success. Any other ApiException
            // shows errorView and leaves the dialog open.
            if (e.code == "premium_required") {
                dialog.dismiss()
            } else {
                errorView.visibility = View.VISIBLE
            }
        } finally {
            // The busy flag is cleared in finally, so it resets even when an exception other than
            // ApiException propagates.
            busy.element = false
        }
    }

    /** RemoteSettings.updateSettings' handling of a fetched reply, writing through the settings cache [fetcher]. */
    suspend fun fetchSessionConfig(fetcher: PreferencesStore, json: JSONObject) {
        Log.d("SessionConfigFetcher", "Fetched settings: $json")
        var newSessionsEnabled: Boolean? = null
        var newSamplingRate: Double? = null
        var newSessionTimeout: Int? = null
        var cacheDuration: Int? = null
        // Without app_quality, only the default cache duration and the update timestamp below are
        // written.
        if (json.has("app_quality")) {
            val appQuality = json["app_quality"] as JSONObject
            try {
                if (appQuality.has("sessions_enabled")) {
                    newSessionsEnabled = appQuality["sessions_enabled"] as Boolean
                }
                if (appQuality.has("sampling_rate")) {
                    newSamplingRate = appQuality["sampling_rate"] as Double
                }
                if (appQuality.has("session_timeout_seconds")) {
                    newSessionTimeout = appQuality["session_timeout_seconds"] as Int
                }
                if (appQuality.has("cache_duration")) {
                    cacheDuration = appQuality["cache_duration"] as Int
                }
            } catch (e: JSONException) {
                // Values read before a JSONException are kept and still written below. Later keys
                // are skipped.
                Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
            }
        }
        // Each setting is written only when the reply carried it, so absent keys leave stored
        // values unchanged.
        newSessionsEnabled?.let { fetcher.updateConfigValue(PreferencesStore.SESSIONS_ENABLED, it) }
        newSessionTimeout?.let { fetcher.updateConfigValue(PreferencesStore.RESTART_TIMEOUT_SECONDS, it) }
        newSamplingRate?.let { fetcher.updateConfigValue(PreferencesStore.SAMPLING_RATE, it) }
        cacheDuration?.let { fetcher.updateConfigValue(PreferencesStore.CACHE_DURATION_SECONDS, it) }
        // A reply lacking cache_duration always stores 86400 instead.
        if (cacheDuration == null) {
            fetcher.updateConfigValue(PreferencesStore.CACHE_DURATION_SECONDS, 86400)
        }
        // The timestamp is written on every call, whatever the reply contained.
        fetcher.updateConfigValue(PreferencesStore.CACHE_UPDATED_TIME, System.currentTimeMillis())
    }

    /**
     * Any exception, including a JSON parse error or one thrown by onSuccess itself, ends in
     * onFailure with the exception message or, if that is null, its toString.
     */
    suspend fun fetchJson(
        fetcher: java.net.URL,
        headers: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit
    ) {
        try {
            val connection = fetcher.openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept", "application/json")
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }
            val code = connection.responseCode
            // Only status 200 counts as success. For example, a 204 reply goes to onFailure as
            // "Bad response code: 204".
            if (code == 200) {
                val stream = connection.inputStream
                val reader = stream.bufferedReader()
                val body = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // Lines are joined without separators. This is harmless for JSON, whose line
                    // breaks are only whitespace.
                    body.append(line)
                }
                reader.close()
                stream.close()
                val json = JSONObject(body.toString())
                onSuccess(json)
            } else {
                onFailure("Bad response code: $code")
            }
        } catch (e: Exception) {
            val message = e.message ?: e.toString()
            onFailure(message)
        }
    }

    suspend fun deleteAccount(activity: DeleteAccountActivity, password: String?, idToken: String?, errorText: TextView) {
        try {
            // Only non-empty credentials are included in the body. With both empty, an empty JSON
            // object is sent.
            ServiceLocator.getCache().api.request("DELETE", "account", mapOf<String, Any?>(), JsonObject(LinkedHashMap<String, JsonElement>().apply { if (!password.isNullOrEmpty()) put("password", JsonPrimitive(password)); if (!idToken.isNullOrEmpty()) put("idToken", JsonPrimitive(idToken)) }))
            // Logout and session clearing run only after the delete request returned without an
            // ApiException.
            ServiceLocator.logout()
            ServiceLocator.getSession().clearSession()
        } catch (e: ApiException) {
            val error = e.params
            // A wrong_password entry in the params wins. Otherwise, a generic message is used when
            // params lack idToken and the code is not google_auth_failed. For example, code
            // google_auth_failed with empty params falls to the last branch.
            val errorMessage = when {
                error["password"] == "wrong_password" -> activity.getString(2131755268)
                error["idToken"] == null && e.code != "google_auth_failed" -> ViewUtils.errorMessage(activity, e)
                else -> activity.getString(2131755267)
            }
            ViewHelpers.setError(errorText, errorMessage, true)
        }
    }

    suspend fun updatePrivacy(errorText: TextView, activity: PrivacyActivity, key: String, value: Any) {
        try {
            val repo = ServiceLocator.getCache()
            // The profile update carries exactly one key.
            val map = java.util.Collections.singletonMap(key, value)
            repo.updateProfile(map)
            // Success clears any earlier error shown on this line.
            ViewHelpers.setError(errorText, null, false)
        } catch (e: ApiException) {
            ViewHelpers.setError(errorText, activity.getString(2131756176), true)
        }
    }

    /**
     * The sticker is adopted before the menu is built. If adoption fails, no menu appears and only
     * a toast is shown.
     */
    suspend fun loadStickerPacks(activity: StickersHubActivity, stickerId: String, packId: String?) {
        try {
            val installedSticker: Sticker = ServiceLocator.getLocalStore().adoptSticker(stickerId, packId)
            // Only packs whose isMine is true are offered. Each gets one item that runs
            // MultiActionRunner with the adopted sticker, and one further item always follows
            // them.
            val myPacks = ServiceLocator.getLocalStore().getMyPacks().filter { it.isMine }
            val menu = OptionsDialog(activity, 3)
            for (pack in myPacks) {
                menu.addItem(2131165437, pack.title, false, MultiActionRunner(activity, installedSticker, pack, 10))
            }
            menu.addItem(2131165453, activity.getString(2131756607), false, ActivityAction(activity, 8, installedSticker))
            menu.show(null, false)
        } catch (e: ApiException) {
            Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
        }
    }

    suspend fun togglePopularPack(activity: StickersHubActivity, pack: PopularPack, added: Ref.BooleanRef, button: TextView) {
        try {
            val repo = ServiceLocator.getLocalStore()
            // The flag decides whether this call removes or adds the pack.
            if (added.element) {
                repo.removeAddedStickerPack(pack.id)
            } else {
                repo.addStickerPack(pack.id)
            }
            val wasAdded = added.element
            // The flag is flipped and the label changed only after the store call returned. A
            // failed call leaves both as they were.
            added.element = !wasAdded
            // The label follows the new state, for example a pack that was not added gets the
            // first string.
            button.text = activity.getString(if (!wasAdded) 2131756597 else 2131756599)
        } catch (e: ApiException) {
            Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
        }
    }

    suspend fun showStorageSize(activity: StorageActivity, label: TextView) {
        val bytes = withContext(Dispatchers.IO) {
            // The sum runs on the IO dispatcher and counts every entry the walk yields, including
            // the directories themselves. The label is then set back in the caller's context.
            activity.cacheDir.walkBottomUp().sumOf { it.length() }
        }
        label.text = Formatter.formatShortFileSize(activity, bytes)
    }

    suspend fun runLocked(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
        mutex.withLock {
            // coroutineScope waits for every child launched by block, so the lock is released only
            // after all of them finish.
            coroutineScope { block() }
        }
    }
}
}
