/*
 * Runs one of four MainActivity startup tasks chosen by id: following a pending or referrer deep
 * link, offering an app update, collecting the session's user state, or calling fetchSelf.
 * Launching code passes the object as a coroutine block taking a scope, which it ignores.
 */
package screens

import android.content.Context
import android.net.Uri
import app.velvilin.lite.R
import common.DeepLinkRouter as LinkActivity
import common.ProfileSuspendLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.velvilin.lite.ui.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.withTimeoutOrNull
import app.network.LazyProvider
import app.account.Analytics
import app.factory.ServiceLocator
import util.Templates

class StartupTasksCoroutine(private val activity: MainActivity, private val id: Int) : suspend (CoroutineScope) -> Unit {

    /** The form the launching code uses; the continuation is always null. */
    constructor(activity: MainActivity, completion: Continuation<*>?, id: Int) : this(activity, id)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    private suspend fun loadAuth() {
        // Waits at most 3000 ms for the ready signal; on timeout, withTimeoutOrNull yields null
        // and fetchSelf still runs.
        withTimeoutOrNull(3000L) { ServiceLocator.ready.await() }
        ServiceLocator.getState().fetchSelf()
    }

    private suspend fun handlePendingLink() {
        val links = activity.getSharedPreferences("links", Context.MODE_PRIVATE)
        val pendingUri = links.getString("pending_link", null)?.let { path ->
            links.edit().remove("pending_link").apply()
            LinkActivity.parseDeepLink(Uri.parse("applink://$path"))
        }

        // The referrer link is consulted only when no stored link exists or it failed to parse; if
        // that also yields nothing, the method returns without navigating.
        if (pendingUri == null) {
            val referrerUri = Analytics.resolveReferrerLink(activity)
            val fallback = referrerUri?.let { LinkActivity.parseDeepLink(it) } ?: return
            LinkActivity.navigate(activity, fallback, LazyProvider(13))
        } else {
            LinkActivity.navigate(activity, pendingUri, LazyProvider(13))
        }
    }

    private suspend fun checkForUpdate() {
        withTimeoutOrNull(3000L) { ServiceLocator.ready.await() }
        // A null result from checkForUpdate, given the current time in milliseconds, means no
        // dialog is shown.
        val version = ServiceLocator.logLazy.value.checkForUpdate(System.currentTimeMillis()) ?: return
        MaterialAlertDialogBuilder(activity).apply {
            setTitle(R.string.update_title)
            // The version string is filled into the update_message template; the later button has
            // a null listener, so it only dismisses the dialog.
            setMessage(Templates.format(activity.getString(R.string.update_message), mapOf("version" to version)))
            setPositiveButton(R.string.update_button, MainActivityClickListener(activity, 1))
            setNegativeButton(R.string.update_later, null)
        }.show()
    }

    private suspend fun collectSession() {
        // Suspends for as long as the flow stays active.
        // ProfileSuspendLambda kind 2 offers the pending legal consent of the signed-in account.
        ServiceLocator.getSession().userState.collect(ProfileSuspendLambda(2, activity))
    }

    /**
     * Id 3 and every higher id fall to loadAuth.
     */
    suspend fun run() = when (id) {
        0 -> handlePendingLink()
        1 -> checkForUpdate()
        2 -> collectSession()
        else -> loadAuth()
    }

}
