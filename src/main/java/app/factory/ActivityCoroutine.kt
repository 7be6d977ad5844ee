/*
 * Runs one of several coroutine bodies, chosen by the integer kind, against an untyped subject
 * that each branch casts to the type it expects. Because the class implements a suspending
 * function of a CoroutineScope, an instance can be passed wherever such a block is expected, and
 * invoke returns the branch's value. Most branches return Unit. Kind 2 returns a cached list or
 * null, kind 3 returns what LinkPreviewFetcher.decodeBody makes of the page bytes, and any kind
 * outside 0 to 11 returns the manager query result. A subject of the wrong type for its kind fails
 * with a ClassCastException.
 */
package app.factory

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.ConversationStore
import app.account.LinkPreviewFetcher
import app.auth.GoogleSignInHelper
import app.auth.SignInOutcome
import app.bridge.ManagerBridge
import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.data.InviteTemplate
import app.velvilin.lite.ui.PremiumActivity
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.login.LoginActivity
import app.velvilin.lite.ui.login.loginWithGoogleToken
import app.velvilin.lite.ui.people.NewChatActivity
import app.velvilin.lite.ui.reader.ReaderActivity
import app.velvilin.lite.ui.settings.PrivacyActivity
import app.network.ApiException
import state.UiStateHolder as StateHolder
import common.MenuClickListener
import common.ProfileSuspendLambda as StateCollector
import app.util.errorMessage
import com.google.android.material.chip.Chip
import java.io.File
import java.io.IOException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.Response

/**
 * Coroutine bodies started by the screens; [kind] selects which one runs on [subject].
 * [arg] is only used by kinds 2 (account index) and 3 (byte limit).
 */
class ActivityCoroutine(
    private val subject: Any?,
    private val arg: Int,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Defaults arg to 0, so only kinds that ignore it should use this form.
     */
    constructor(subject: Any?, kind: Int) : this(subject, 0, kind)

    /** The form the launching code uses: subject, completion (always null), kind. */
    constructor(subject: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(subject, 0, kind)

    /**
     * Wraps a bare suspend block as kind 11, which simply invokes it.
     */
    constructor(block: suspend () -> Any?) : this(block, 0, 11)

    /**
     * The casts on subject are unchecked because the type is fixed only by convention per kind; a
     * mismatch surfaces when the subject is cast or called.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            (subject as suspend () -> Any?).invoke()
            Unit
        }
        1 -> {
            // Waits a random time from 0 up to just under 5000 ms before running the plain
            // callback.
            delay(Random.nextLong(5000L))
            (subject as () -> Any?).invoke()
            Unit
        }
        2 -> {
            // Cached conversation list; an unreadable file is dropped.
            var list: List<Conversation>? = null
            // The folder is chosen by arg as the account index, so each account reads its own
            // list.json.
            val f = File((subject as ConversationStore).files.folderFor(arg), "list.json")
            if (f.isFile) {
                try {
                    val text = f.readText()
                    list = ApiDefaults.json.decodeFromString(ListSerializer(Conversation.serializer()), text)
                } catch (t: Exception) {
                    // Any failure to read or decode deletes the file, so a bad cache is not
                    // retried next time, and the branch returns null as it does when no file
                    // exists.
                    f.delete()
                }
            }
            list
        }
        3 -> (subject as Response).use { response ->
            val body = response.body ?: throw IOException("no body")
            val contentType = body.contentType()
            // A failed status is always rejected, and a content type that lacks "html" is rejected
            // too. A response with no content type passes and is treated as a page.
            if (!response.isSuccessful || (contentType != null &&
                        !contentType.toString().contains("html", true))
            ) {
                throw IOException("not a page (${response.code} $contentType)")
            }
            // Reads at most arg bytes of the page.
            val limit = arg.toLong()
            // request buffers up to limit bytes without failing on a short body. For example, with
            // arg 65536 and a 200 KB page only 65536 bytes are read, and a 10 KB page yields all
            // its bytes.
            val reader = body.source().apply { request(limit) }
            val buf = reader.buffer
            val raw = buf.readByteArray(minOf(buf.size, limit))

            // Charset comes from the content type when declared; otherwise a null name is passed
            // and decodeBody picks the encoding.
            val charset = contentType?.charset()
            LinkPreviewFetcher.decodeBody(charset?.name(), raw)
        }
        4 -> ServiceLocator.getSession().userState.collect(StateCollector(0, subject as PremiumActivity))
        5 -> {
            val activity = subject as GroupActivity
            try {
                val text = ServiceLocator.getNotifier().getWelcome(activity.chatId).welcome
                // The footer is shown only when the welcome text is non-blank, and an ApiException
                // hides it instead.
                activity.foot.footerRow.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                activity.foot.footerTitle.setText(2131755671)
                activity.foot.footerText.setText(2131755670)
                activity.foot.footerRow.setOnClickListener(MenuClickListener(activity, 8, text))
                Unit
            } catch (e: ApiException) {
                activity.foot.footerRow.visibility = View.GONE
                Unit
            }
        }
        6 -> {
            val activity = subject as LoginActivity
            // Each outcome below clears the loading state, so the screen never stays busy after
            // sign-in returns.
            activity.setLoading(true)
            val outcome = GoogleSignInHelper.signIn(activity)
            when (outcome) {
                is SignInOutcome.Success -> {
                    activity.setLoading(false)
                    val t = outcome.idToken
                    // The token login runs in its own coroutine on the activity's lifecycle scope,
                    // so this body finishes without waiting for it.
                    activity.lifecycleScope.launch { activity.loginWithGoogleToken(t, false) }
                }

                SignInOutcome.Cancelled -> {
                    activity.setLoading(false)
                }

                SignInOutcome.Failed -> {
                    activity.setLoading(false)
                    activity.showError(errorMessage(activity, ApiException(0, "google_auth_failed")))
                }
            }
            Unit
        }
        7 -> {
            val holder = subject as StateHolder
            holder.updates.collect(StateCollector(3, holder))
            Unit
        }
        8 -> {
            val activity = subject as NewChatActivity
            try {
                val list = ServiceLocator.getWorker().getTyped(
                    "invitations/templates",
                    ListSerializer(InviteTemplate.serializer()),
                    emptyMap()
                )
                activity.b.emptyText.visibility =
                    if (list.isEmpty()) View.GONE else View.VISIBLE
                activity.b.chipGroup.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                list.forEachIndexed { i, t ->
                    activity.b.chipGroup.addView(
                        Chip(activity).apply {
                            // A blank name falls back to the slug, so no chip is left without a
                            // label.
                            text = t.name.ifBlank { t.slug }
                            isCheckable = true
                            // Only the first template's chip starts checked, matching pendingQuery
                            // set below.
                            isChecked = i == 0
                            setOnClickListener(MenuClickListener(activity, 12, t))
                        }
                    )
                }
                // With an empty list pendingQuery becomes null.
                activity.pendingQuery = list.firstOrNull()?.slug
                Unit
            } catch (e: ApiException) {
                activity.b.emptyText.visibility = View.GONE
                Unit
            }
        }
        9 -> {
            (subject as ReaderActivity).loadContent()
            Unit
        }
        10 -> {
            // Waits for the account copy that the privacy change launched beside this brings back, then redraws.
            ServiceLocator.getSession().userState.drop(1).first()
            (subject as PrivacyActivity).refresh()
            Unit
        }
        11 -> {
            (subject as suspend () -> Any?).invoke()
            Unit
        }
        else -> (subject as ManagerBridge).manager.query()
    }
}
