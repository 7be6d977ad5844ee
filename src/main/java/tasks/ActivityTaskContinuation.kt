/*
 * Runs one of many small suspend tasks for the app's screens and services, picked by the integer
 * kind and fed by the captured receiver, argument and, for photo encoding, state. invoke
 * dispatches on kind, and any kind outside 0 to 28 falls through to shareInBackground. Most tasks
 * call a service obtained from ServiceLocator and then update the screen, or show an error when an
 * ApiException is thrown. Kinds 5, 10, 13, 19, 24 and 26 run a suspend block passed as argument
 * and add the error handling for the screen in receiver; the constructor without a kind picks
 * among these through blockKind. Inputs are cast only when the task runs, so a receiver or
 * argument of the wrong type fails then with ClassCastException.
 */
package tasks

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.ui.PremiumActivity
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.group.JoinRequestsActivity
import app.velvilin.lite.ui.login.LoginActivity
import app.velvilin.lite.ui.main.RequestsActivity
import app.velvilin.lite.ui.people.NewChatActivity
import app.velvilin.lite.ui.people.UserProfileActivity
import app.velvilin.lite.ui.profile.EditProfileActivity
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity
import app.velvilin.lite.ui.settings.DeleteAccountActivity
import app.velvilin.lite.ui.settings.LanguageActivity
import app.velvilin.lite.ui.settings.StickersHubActivity
import app.velvilin.lite.ui.thread.ThreadActivity
import groupui.MultiActionRunner as ConfirmAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.DialogButtonAction as ClickAction
import common.Dialogs
import common.PremiumDismissListener as DismissAction
import errors.UiText
import app.account.ThreadState
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.exifinterface.media.ExifInterface
import android.os.Message
import com.google.firebase.sessions.api.SessionSubscriber
import app.media.MediaJob
import app.sessions2.LifecycleClient
import app.sessions2.PreferencesStore
import app.sessions2.SessionIdStore
import app.sessions2.registeredSubscribers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.factory.ChatLoadAction as BackgroundTask
import screens.ConversationListFragment as HomeFragment
import app.network.ApiException
import network.EventHandler
import photos.EncodedPhoto
import photos.PhotoProcessor
import app.media.VideoEncoder as PhotoSizing
import app.badge.ProfileFragment
import app.account.UpdateChecker as LinkFetcher
import app.account.PendingMessage as OutgoingMessage
import security.AccountVerifier
import app.auth.SignInOutcome.Success as Verified
import app.jsonparse.DeferredAction as SelectionAction
import app.factory.ServiceLocator
import share.Sharing
import sheets.ActionSheet
import W0.StickersHubAction as SheetAction
import W0.SelectionClickListener as StickerClickListener
import chat.ThreadActivityHandler as ThreadAction
import chat.TemplateFormatter as WelcomeFormatter
import elements.ActionTask as TypingIndicator
import util.Ui

/**
 * A group of suspend tasks: [kind] selects the task, [receiver] and [argument] carry the values it captured.
 */
class ActivityTaskContinuation(
    private val kind: Int,
    private val receiver: Any,
    private var argument: Any? = null,
    // For kind 2 this holds the target size of the encoded photo
    private var state: Int = 0
) : suspend (Any?) -> Any? {

    /** The order the launching code uses: argument, receiver, completion (always null), kind. */
    constructor(argument: Any?, receiver: Any, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, receiver, argument)

    /** The form without a kind, for a screen's suspend block [argument]: the screen in [receiver] picks the task. */
    constructor(argument: Any?, receiver: Any, completion: kotlin.coroutines.Continuation<*>?) : this(blockKind(receiver), receiver, argument)

    /**
     * blockKind maps the screen type to the task that runs a block with that screen's error
     * handling. For example, a ThreadActivity receiver gives 26, which invoke routes to
     * runThreadTask. Any other receiver type throws IllegalArgumentException while the object is
     * being constructed.
     */
    companion object {
        /** The task that runs a suspend block for [receiver] and reports its ApiException there. */
        private fun blockKind(receiver: Any): Int = when (receiver) {
            is GroupActivity -> 5
            is HomeFragment -> 10
            is RequestsActivity -> 13
            is ProfileBackgroundActivity -> 19
            is StickersHubActivity -> 24
            is ThreadActivity -> 26
            else -> throw IllegalArgumentException("No block task for ${receiver.javaClass.name}")
        }
    }

    /**
     * Only kinds 0 and 11 read value; every other task ignores it. The result is whatever the
     * chosen task returns, which is Unit for tasks declared without a result type.
     */
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        0 -> forwardValue(value)
        1 -> fetchText()
        2 -> encodePhoto()
        3 -> expireTyping()
        4 -> activatePremium()
        5 -> runGroupTask()
        6 -> sendGroupMessage()
        7 -> shareInvite()
        8 -> loadJoinRequests()
        9 -> submitLogin()
        10 -> runHomeTask()
        // For kind 11 the caller must pass a CoroutineScope as value, or the cast throws.
        11 -> collectEvents(value as CoroutineScope)
        12 -> openSavedMessages()
        13 -> runRequestsTask()
        14 -> updateSessionId()
        15 -> sendLifecycleMessages()
        16 -> submitNewChat()
        17 -> toggleBlock()
        18 -> updateAvatarPath()
        19 -> closeProfileBackground()
        20 -> saveAvatarPath()
        21 -> refreshSettingsCache()
        22 -> showDeleteAccountDialog()
        23 -> updateLocale()
        24 -> reloadStickerHub()
        25 -> populateStickerPack()
        26 -> runThreadTask()
        27 -> loadWelcomeMessage()
        28 -> updateFileSelection()
        else -> shareInBackground()
    }

    /**
     * receiver must be a FlowCollector, and the emit suspends until that collector has accepted
     * the value.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun forwardValue(value: Any?) {
        (receiver as FlowCollector<Any?>).emit(value)
    }

    /** Downloads the url in [receiver] and returns the trimmed body, or null on failure. */
    suspend fun fetchText(): String? = try {
        // argument must be the fetcher that owns the OkHttp client; receiver holds the url string.
        val client = (argument as LinkFetcher).client
        val builder = okhttp3.Request.Builder()
        builder.url(receiver as String)
        // FORCE_NETWORK makes OkHttp skip its response cache, so each call reaches the server.
        builder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK)
        // execute is a blocking call on the current thread, and the response is closed by use once
        // the body has been read.
        val call = client.newCall(builder.build())
        (call.execute() as Closeable).use { closeable ->
            val response = closeable as okhttp3.Response
            // A non-2xx status or a missing body gives null. Otherwise the body is read in full
            // and surrounding whitespace is trimmed.
            if (response.isSuccessful) response.body?.string()?.trim() else null
        }
    } catch (e: IOException) {
        // Connection and read failures arrive as IOException and turn into a null result.
        null
    }

    /** Decodes, rotates and re-encodes the picked image as WebP until it fits the upload limit. */
    fun encodePhoto(): EncodedPhoto {
        // maxSide is the target longest side taken from state, and it also selects the quality
        // rungs below.
        val maxSide = state
        val uri = Uri.parse(argument as String)
        val resolver = (receiver as PhotoProcessor).context.contentResolver
        val bounds = BitmapFactory.Options()
        // With inJustDecodeBounds set, BitmapFactory reads only the dimensions and allocates no
        // pixels.
        bounds.inJustDecodeBounds = true
        try {
            // A null stream skips decoding, which leaves the bounds without a positive size, so
            // the check below rejects it.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        } catch (e: IOException) {
            throw PhotoProcessor.invalidImage()
        } catch (e: SecurityException) {
            throw PhotoProcessor.invalidImage()
        } catch (e: OutOfMemoryError) {
            throw PhotoProcessor.invalidImage()
        }
        // Data that BitmapFactory cannot decode also lands here, because the reported size is then
        // not positive.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw PhotoProcessor.invalidImage()
        }
        // EXIF orientation to degrees
        val rotation = try {
            // A fresh stream is opened because the bounds pass has already consumed the first one.
            resolver.openInputStream(uri)?.use { stream ->
                when (ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    // The standard EXIF orientation values 3, 6 and 8 mean rotations of 180, 90
                    // and 270 degrees. Mirrored and other values fall to 0, so no rotation is
                    // applied for them.
                    3 -> 180
                    6 -> 90
                    8 -> 270
                    else -> 0
                }
            } ?: 0
        } catch (e: IOException) {
            // An unreadable stream or unreadable EXIF data counts as no rotation rather than as an
            // error.
            0
        }
        val options = BitmapFactory.Options()
        val largest = maxOf(bounds.outWidth, bounds.outHeight)
        var sampleSize = 1
        // The sample size doubles while the decoded side would still be at least maxSide. Example:
        // largest 4000 and maxSide 1000 give 2000 (size 2), then 1000 (size 4), then 500, which
        // stops the loop at 4. Any image smaller than twice maxSide stays at 1.
        while (largest / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2
        }
        options.inSampleSize = sampleSize
        val decoded = try {
            // A third stream decodes the pixels at the chosen sample size.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            throw PhotoProcessor.invalidImage()
        } catch (e: SecurityException) {
            throw PhotoProcessor.invalidImage()
        } catch (e: OutOfMemoryError) {
            throw PhotoProcessor.invalidImage()
        }
        // A null stream or a failed decode gives null here, which is reported as an invalid image.
        var bitmap = decoded ?: throw PhotoProcessor.invalidImage()
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // The filter flag smooths the pixels while the bitmap is rotated.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The source is recycled only when createBitmap returned a new object, so the bitmap
            // still in use is never freed.
            if (rotated !== bitmap) {
                bitmap.recycle()
            }
            bitmap = rotated
        }
        try {
            // Each rung gives an edge and a WebP quality. Rungs are tried in order and the first
            // encoding that fits is returned.
            for (step in PhotoSizing.rungsFor(maxSide)) {
                val (width, height) = PhotoSizing.scaleSize(bitmap.width, bitmap.height, step.edge)
                // When no resize is needed the bitmap itself is encoded, so no copy is made and
                // the finally block below does not recycle it.
                val scaled = if (width == bitmap.width && height == bitmap.height) {
                    bitmap
                } else {
                    Bitmap.createScaledBitmap(bitmap, width, height, true)
                }
                val bytes = try {
                    val out = ByteArrayOutputStream(65536)
                    // WEBP_LOSSY exists from API 30, and older releases use the plain WEBP format.
                    val format = if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
                    if (!scaled.compress(format, step.quality, out)) {
                        throw PhotoProcessor.invalidImage()
                    }
                    out.toByteArray()
                } finally {
                    // Only a scaled copy is freed after each rung; the rotated original stays for
                    // the next rung.
                    if (scaled !== bitmap) {
                        scaled.recycle()
                    }
                }
                // Accept the first encoding that fits in 800 KiB
                if (bytes.size in 1..819200) {
                    // The ratio is taken from the encoded size, for example 1200 by 900 gives
                    // 1.333. It is null only when a side is zero.
                    val aspectRatio = if (width > 0 && height > 0) width.toDouble() / height else null
                    return EncodedPhoto(bytes, aspectRatio)
                }
            }
            // No rung produced an encoding within the limit, so the image is rejected.
            throw PhotoProcessor.invalidImage()
        } finally {
            // The working bitmap is freed on success and on failure alike, after its bytes have
            // already been copied out.
            bitmap.recycle()
        }
    }

    /** Clears the typing indicator unless the user typed again within the last 10 seconds. */
    suspend fun expireTyping() {
        // Waits 3 seconds before deciding whether to clear the indicator.
        delay(3000L)
        // The returned object's lastSentTimes map holds the last send time, in milliseconds, for
        // each user id.
        val typing = ServiceLocator.getDatabase()
        val userId = argument as Int
        val now = System.currentTimeMillis()
        val lastSeen = typing.lastSentTimes[userId]
        // Example: a last send 12 seconds ago (or none at all) clears the indicator, while one 5
        // seconds ago keeps it shown.
        if (lastSeen == null || now - lastSeen > 10000L) {
            (receiver as TypingIndicator).invoke()
        }
    }

    /**
     * Starts the trial and then shows the success dialog, whose button and cancel listeners both
     * receive the activity.
     */
    suspend fun activatePremium() {
        val activity = receiver as PremiumActivity
        try {
            try {
                ServiceLocator.getCache().startTrial()
                MaterialAlertDialogBuilder(activity)
                    .setTitle(2131756147)
                    .setMessage(2131756122)
                    .setPositiveButton(2131756131, ClickAction(1, activity))
                    .setOnCancelListener(DismissAction(activity))
                    .show()
            } catch (e: ApiException) {
                // On failure the user's own record is fetched again before the error message is
                // shown.
                ServiceLocator.getCache().fetchSelf()
                Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
            }
        } finally {
            // The finally block clears the purchasing flag and restores the button opacity on
            // success, on failure and on cancellation.
            activity.purchasing = false
            activity.cta.alpha = 1.0f
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runGroupTask() {
        // Only an ApiException from the block is shown to the user; any other exception propagates
        // to the caller.
        try {
            (argument as suspend () -> Unit)()
        } catch (e: ApiException) {
            val activity = receiver as GroupActivity
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
        }
    }

    suspend fun sendGroupMessage() {
        val activity = receiver as GroupActivity
        // On success the input is cleared and a fixed string becomes the status. On failure the
        // mapped error text becomes the status instead.
        val message = try {
            // The selected invite template (pendingName) goes with the e-mail when one is picked.
            ServiceLocator.getNotifier().inviteByEmail(argument as String, activity.chatId, activity.pendingName)
            activity.foot.input.setText("")
            activity.getString(2131755594)
        } catch (e: ApiException) {
            UiText.errorMessage(activity, e)
        }
        // The status line is shown on both paths, carrying either the success text or the error.
        activity.foot.status.visibility = View.VISIBLE
        activity.foot.status.text = message
    }

    suspend fun shareInvite() {
        val activity = receiver as GroupActivity
        val conversation = argument as Conversation
        try {
            // An existing public url is reused, and a new invite link is requested only when the
            // conversation has none.
            val link = conversation.publicUrl ?: ServiceLocator.getNotifier().createInviteLink(conversation.id).url
            // With no signed-in user the name is left empty.
            val name = ServiceLocator.session().userState.value?.displayName() ?: ""
            // The share text is the formatted sentence, then a line break, then the link.
            val text = UiText.format(activity, 2131755644, "name" to name, "title" to (conversation.title ?: "")) + "\n" + link
            Sharing.shareLink(activity, link, text)
        } catch (e: ApiException) {
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
        }
    }

    suspend fun loadJoinRequests() {
        val activity = receiver as JoinRequestsActivity
        try {
            // On success the loaded requests are stored on the activity, and on failure the error
            // is stored instead.
            val groups = activity.groups()
            val groupId = activity.groupId()
            activity.requests = groups.getJoinRequests(groupId)
        } catch (e: ApiException) {
            activity.error = e
        }
        // render runs after both outcomes and shows either the requests or the error.
        activity.render()
    }

    /** Runs the login request and maps validation errors onto the form fields. */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitLogin() {
        // Here the roles are swapped: argument is the activity and receiver is the block to run.
        val activity = argument as LoginActivity
        // The loading state is turned on before the request starts.
        activity.setLoading(true)
        val error = try {
            (receiver as suspend () -> Unit)()
            activity.proceed()
            // Success returns right after proceed, so the loading state is not turned off on this
            // path.
            return
        } catch (e: ApiException) {
            e
        }
        activity.setLoading(false)
        // A validation error with field errors places each message on its matching field. Keys
        // without a field set unmapped instead.
        if (error.code == "validation") {
            val fieldErrors = error.extras
            if (fieldErrors.isNotEmpty()) {
                var unmapped = false
                for ((key, value) in fieldErrors) {
                    val text = UiText.validationMessage(activity, value)
                    when (key) {
                        "username" -> {
                            activity.b.username.error = text
                            // The username hint is shown only for the username_taken value and
                            // hidden for any other username error.
                            activity.b.usernameHint.visibility = if (value == "username_taken") View.VISIBLE else View.GONE
                        }
                        "email" -> activity.b.email.error = text
                        "password" -> activity.b.password.error = text
                        "acceptTerms", "ageConfirmed" -> activity.b.consent.error = text
                        else -> unmapped = true
                    }
                }
                // Example: errors for email and for some other key put a message on the email
                // field and also show the general error once.
                if (unmapped) {
                    activity.showError(UiText.errorMessage(activity, error))
                }
                // Returning here avoids showing the general error a second time after the fields
                // are filled.
                return
            }
        }
        // Any error that is not a validation error, or a validation error with no field errors,
        // gets the general message.
        activity.showError(UiText.errorMessage(activity, error))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runHomeTask() {
        try {
            (argument as suspend () -> Unit)()
        } catch (e: ApiException) {
            val fragment = receiver as HomeFragment
            // When binding is null the dialog is skipped, and the error is dropped.
            if (fragment.binding != null) {
                Dialogs.showMessage(fragment.requireContext(), UiText.errorMessage(fragment.requireContext(), e))
            }
        }
    }

    /** Starts the background task once, then collects contact events forever. */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectEvents(scope: CoroutineScope): Nothing {
        // The BooleanRef is shared between runs, so the background task is launched at most once
        // for each ref.
        val started = receiver as Ref.BooleanRef
        if (!started.element) {
            started.element = true
            // The task is launched as a child of scope and runs alongside the event collection
            // below.
            scope.launch(block = BackgroundTask(2, null, 0) as suspend CoroutineScope.() -> Unit)
        }
        // collect does not return normally here, so the task ends only through cancellation or a
        // thrown exception.
        ServiceLocator.contacts().events.collect(EventHandler(12))
    }

    suspend fun openSavedMessages() {
        val fragment = receiver as HomeFragment
        // With no signed-in user nothing happens.
        val self = ServiceLocator.session().userState.value ?: return
        try {
            // The conversation is looked up by the user's own id, and its id is then used to open
            // the thread.
            val conversation = ServiceLocator.getRepo().getConversation(self.id) as Conversation
            fragment.openThread(conversation.id)
        } catch (e: ApiException) {
            Dialogs.showMessage(fragment.requireContext(), UiText.errorMessage(fragment.requireContext(), e))
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runRequestsTask() {
        val activity = receiver as RequestsActivity
        try {
            (argument as suspend () -> Unit)()
        } catch (e: ApiException) {
            // The error is shown in the screen's message view rather than in a dialog.
            activity.binding.messageView.text = UiText.errorMessage(activity, e)
            activity.binding.messageView.visibility = View.VISIBLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun updateSessionId() {
        try {
            // argument supplies the context whose DataStore holds the session id, and receiver
            // holds the new id.
            val context = (argument as SessionIdStore).context
            val dataStore = SessionIdStore.dataStore(context)
            // edit runs the MediaJob transform and writes its result as a single atomic update.
            dataStore.edit(MediaJob(receiver as String, null, 2) as suspend (MutablePreferences) -> Unit)
        } catch (e: IOException) {
            // A failed write is only logged, and the stored session id is then left unchanged.
            Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun sendLifecycleMessages() {
        // receiver is the list of pending lifecycle messages, and latestByCode takes the newest
        // message with a given code.
        val clients = receiver as ArrayList<Message>
        val client = argument as LifecycleClient
        val subscribers = registeredSubscribers()
        // With no registered subscribers, the messages are neither sent nor queued.
        if (subscribers.isEmpty()) {
            Log.d("SessionLifecycleClient", "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent.")
            return
        }
        // When every subscriber has data collection disabled, the event is skipped in the same
        // way.
        if (subscribers.values.none { (it as SessionSubscriber).isDataCollectionEnabled }) {
            Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
            return
        }
        // At most one message of code 2 and one of code 1 are kept, and they are sent oldest
        // first. Example: code 1 at 100 and code 2 at 50 sends code 2 first.
        val messages = mutableListOf(LifecycleClient.latestByCode(clients, 2), LifecycleClient.latestByCode(clients, 1))
            .filterNotNull()
            .sortedBy { it.getWhen() }
        for (message in messages) {
            // No message is lost here: both an unbound service and a RemoteException queue the message.
            if (client.service != null) {
                try {
                    Log.d("SessionLifecycleClient", "Sending lifecycle ${message.what} to service")
                    client.service?.send(message)
                } catch (e: RemoteException) {
                    Log.w("SessionLifecycleClient", "Unable to deliver message: ${message.what}", e)
                    client.queueMessage(message)
                }
            } else {
                client.queueMessage(message)
            }
        }
    }

    suspend fun submitNewChat() {
        val activity = receiver as NewChatActivity
        try {
            // The pending query is sent along with the entered value.
            ServiceLocator.getInvitations().createInvitation(argument as String, activity.pendingQuery)
            activity.b.input.setText("")
            Ui.showStatus(activity.b.status, activity.getString(2131755959), false)
        } catch (e: ApiException) {
            // A validation error shows one fixed string, and any other error shows the mapped
            // text; both are styled as errors.
            Ui.showStatus(activity.b.status, if (e.code == "validation") activity.getString(2131755956) else UiText.errorMessage(activity, e), true)
        } finally {
            // The submit button is enabled again after every outcome.
            activity.b.submit.isEnabled = true
        }
    }

    suspend fun toggleBlock() {
        val activity = receiver as UserProfileActivity
        val peer = argument as Peer
        try {
            // A blocked peer is unblocked with DELETE, and any other peer is blocked with POST, on
            // the same path.
            if (peer.blocked) {
                ServiceLocator.getWorker().delete("users/${peer.id}/block")
            } else {
                ServiceLocator.getWorker().post("users/${peer.id}/block", null)
            }
            // The local peer, with blocked flipped, is replaced only after the request has
            // succeeded.
            activity.currentPeer = Peer.`copy$default`(peer, null, !peer.blocked, 16777216)
            activity.bindPeer(activity.currentPeer!!)
            // Conversations are synced after the change so that lists see the new block state.
            ServiceLocator.getChatStore().syncConversations()
        } catch (e: ApiException) {
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
        }
    }

    suspend fun updateAvatarPath() {
        val activity = receiver as EditProfileActivity
        try {
            // argument is the new avatar path, and afterwards the current user, if any, is bound
            // again.
            ServiceLocator.getCache().updateProfile(mapOf("avatarPath" to argument as String))
            ServiceLocator.session().userState.value?.let { activity.bindSelf(it) }
        } catch (e: ApiException) {
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun closeProfileBackground() {
        val activity = receiver as ProfileBackgroundActivity
        try {
            (argument as suspend () -> Unit)()
            // After the block succeeds the user's own record is fetched again, and only then does
            // the screen close.
            ServiceLocator.getCache().fetchSelf()
            activity.finish()
        } catch (e: ApiException) {
            // A premium_required error does not show the failure view, while every other
            // ApiException does.
            if (e.code != "premium_required") {
                activity.failedView.visibility = View.VISIBLE
            }
        } finally {
            // saving is cleared on every path, and the preview is refreshed only if the screen is
            // not finishing.
            activity.saving = false
            if (!activity.isFinishing) activity.refreshPreview()
        }
    }

    suspend fun saveAvatarPath() {
        val fragment = receiver as ProfileFragment
        try {
            ServiceLocator.getCache().updateProfile(mapOf("avatarPath" to argument as String))
        } catch (e: ApiException) {
            Dialogs.showMessage(fragment.requireContext(), UiText.errorMessage(fragment.requireContext(), e))
        }
    }

    /** Copies the stored preferences into a fresh mutable snapshot. */
    suspend fun refreshSettingsCache() {
        val cache = receiver as PreferencesStore
        // first reads the current stored value once instead of following later changes.
        val preferences = cache.dataStore.data.first()
        // The cache snapshot is replaced with the copy made from what was read.
        PreferencesStore.update(cache, preferences.toPreferences())
    }

    suspend fun showDeleteAccountDialog() {
        val activity = argument as DeleteAccountActivity
        // verify suspends until verification ends; the dialog is shown only for a Verified result.
        val result = AccountVerifier.verify(activity)
        if (result is Verified) {
            // The confirm action carries the activity, the verification result and the TextView
            // from receiver.
            val onConfirm = ConfirmAction(activity, result, receiver as TextView, 8)
            Dialogs.showConfirmDialog(activity, activity.getString(2131755254), activity.getString(2131755251), activity.getString(2131755252), true, onConfirm)
        }
    }

    suspend fun updateLocale() {
        try {
            val profile = ServiceLocator.getCache()
            // The stored language choice is sent as the profile locale.
            val locale = ServiceLocator.getSettings().prefs.getString("language", "")
            profile.updateProfile(mapOf("locale" to locale))
        } catch (_: ApiException) {
            // A failure shows a fixed error string on the TextView passed as argument, styled as
            // an error.
            Ui.showStatus(argument as TextView, (receiver as LanguageActivity).getString(2131755738), true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun reloadStickerHub() {
        try {
            (argument as suspend () -> Unit)()
        } catch (e: ApiException) {
            val activity = receiver as StickersHubActivity
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
        }
    }

    /** Shows the stickers of a pack as a selectable grid in the sheet. */
    suspend fun populateStickerPack() {
        val activity = receiver as StickersHubActivity
        val pack = try {
            // The full pack is fetched by id. On failure a dialog appears and the sheet is left as
            // it was.
            ServiceLocator.getLocalStore().getStickerPack((argument as StickerPack).id)
        } catch (e: ApiException) {
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
            return
        }
        // The sheet is cleared before it is rebuilt, so opening a pack again does not stack old
        // views.
        activity.sheet().content.removeAllViews()
        activity.sheet().setTitle(2131756611)
        // The selected set is shared by every cell listener and the count button action. A
        // LinkedHashSet keeps the order in which stickers were picked.
        val selected = LinkedHashSet<Any?>()
        val grid = activity.grid(4)
        // Four cells fill the screen width minus 32dp. Example: 1080 pixels at density 3 gives
        // (1080 - 96) / 4 = 246 pixels.
        val itemSize = (activity.resources.displayMetrics.widthPixels -
            (32 * activity.resources.displayMetrics.density).toInt()) / 4
        // The ref is filled only after the loop, because the button is created after the cells.
        // Listeners read it when clicked.
        val countButton = Ref.ObjectRef<Any?>()
        for (sticker in pack.stickers) {
            val cell = ImageView(activity)
            val params = GridLayout.LayoutParams()
            params.width = itemSize
            params.height = itemSize
            cell.layoutParams = params
            // Each cell has 6dp of padding on every side, converted to pixels.
            val pad = (6 * cell.resources.displayMetrics.density).toInt()
            cell.setPadding(pad, pad, pad, pad)
            val url = sticker.url
            val id = sticker.id
            val loader = ServiceLocator.imageLoader()
            val request = coil.request.ImageRequest.Builder(cell.context)
            request.data(url)
            request.target(cell)
            // The memory cache key joins the prefix s with the sticker id.
            request.memoryCacheKey("s$id")
            request.diskCacheKey(t0.a_2.m("s", id))
            loader.enqueue(request.build())
            cell.setOnClickListener(StickerClickListener(selected, sticker, cell, countButton, activity))
            grid.addView(cell)
        }
        // The count button starts with a count of 0 and acts on the shared selection.
        countButton.element = ActionSheet.addButton(
            activity.sheet(),
            UiText.format(activity, 2131756612, "count" to 0),
            SelectionAction(selected, 9, activity),
            2
        )
        ActionSheet.addButton(activity.sheet(), activity.getString(2131756544), SheetAction(activity, 6), 4)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runThreadTask() {
        try {
            (argument as suspend () -> Unit)()
        } catch (e: ApiException) {
            val activity = receiver as ThreadActivity
            Dialogs.showMessage(activity, UiText.errorMessage(activity, e))
        }
    }

    suspend fun loadWelcomeMessage() {
        val activity = argument as ThreadActivity
        val welcome = try {
            // A failed request is treated the same as having no welcome.
            ServiceLocator.getNotifier().getWelcome(activity.conversationId)
        } catch (_: ApiException) {
            null
        }
        // With no welcome nothing is shown.
        welcome ?: return
        // The text is null when the welcome has no template, and orEmpty passes an empty text on.
        val text = welcome.welcome?.let {
            WelcomeFormatter.format(it, ServiceLocator.session().userState.value, receiver as Conversation)
        }
        // The welcome packs are shown whether or not there is text.
        Ui.showWelcome(activity, text.orEmpty(), welcome.packs, ThreadAction(activity, 18))
    }

    /** Marks the outgoing message as retrying and sends it again. */
    suspend fun updateFileSelection() {
        val activity = argument as ThreadActivity
        val repo = activity.repo
        // The pending message is matched by its localId, not by object identity.
        val id = (receiver as OutgoingMessage).localId
        val photos = activity.photos
        val state = repo.messagesState
        // If the message is no longer pending, nothing is changed or sent.
        val item = state.value.pending.firstOrNull { it.localId == id }
        if (item != null) {
            // update retries the transform if the state changes concurrently, replacing only the
            // matching entry.
            state.update { current ->
                // Mask 1021 keeps every field but pending.
                ThreadState.copy(current, null, ArrayList(current.pending.map { if (it.localId == id) OutgoingMessage.copyWith(it, true, null) else it }), null, null, false, false, null, null, 1021)
            }
            // The resend uses a copy built from the item read before the update, together with the
            // activity's photos.
            repo.sendPending(OutgoingMessage.copyWith(item, true, null), photos)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun shareInBackground(): Any? {
        // argument is the activity and receiver is the text to share.
        val activity = argument as Activity
        val text = receiver as String
        // The MediaJob runs on the IO dispatcher, and its result is returned to the caller.
        return withContext(Dispatchers.IO, MediaJob(activity, text, null, 4) as suspend CoroutineScope.() -> Any?)
    }
}
