/*
 * Runs one of three background loads chosen by a kind code and writes the results straight into
 * the calling screen. It can fill a user profile, show a dialog listing scheduled messages, or
 * refresh the member list behind a mention popup. The constructor inputs are cast to the types the
 * chosen load expects. Picking a scheduled message opens a second dialog whose buttons pass the
 * whole list and the chosen index on to a click listener.
 */
package ui.people

import chat.ThreadActionHandler
import chat.ActionClickListener
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.text.format.DateUtils
import app.velvilin.lite.R
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.Scheduled
import app.velvilin.lite.ui.people.UserProfileActivity
import app.velvilin.lite.ui.thread.ThreadActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.Dialogs
import app.factory.ServiceLocator
import kotlinx.coroutines.delay
import app.network.ApiException
import domain.suffixes.RecentStickers as Suffixes
import utils.ViewUtils
import java.util.ArrayList

/**
 * One of three background loads: 0 loads a profile, 1 lists scheduled messages,
 * anything else loads the members matching a mention query. [target] and [host]
 * carry the inputs of the chosen load.
 */
class AsyncLoadTask(
  private val kind: Int,
  private val userId: Int,
  private val target: Any?,
  private val host: Any,
) : suspend (CoroutineScope) -> Unit {

  /** The form the launching code uses: the kind last, the continuation always null. */
  constructor(userId: Int, target: Any?, host: Any, completion: Continuation<*>?, kind: Int) : this(kind, userId, target, host)

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }

  /**
   * A kind whose target or host is of the wrong type fails with a ClassCastException at the cast
   * here.
   */
  suspend fun run() {
    when (kind) {
      0 -> loadProfile(host as UserProfileActivity, target as String?)
      1 -> loadSchedule(target as Context, host as ThreadActionHandler)
      else -> loadMembers(host as ThreadActivity, target as String?)
    }
  }

  private suspend fun loadMembers(activity: ThreadActivity, query: String?) {
    try {
      // The delay is cancellable, so if the job is cancelled during these 250 ms it stops before
      // any member request is made.
      delay(250L)
      val peers = ServiceLocator.getNotifier().listMembers(userId, null, query).members
      activity.extraPeers = peers
    } catch (e: ApiException) {
      // After an API error, neither lastMentionQuery nor the popup changes.
      return
    }
    // This is recorded only after a successful load.
    activity.lastMentionQuery = query
    val token = activity.mentionToken
    // Only refresh the popup if the query is still the current one
    if (query == token?.second) {
      ThreadActivity.updateMentionPopup(activity)
    }
  }

  private suspend fun loadProfile(activity: UserProfileActivity, username: String?) {
    try {
      val peer = if (username != null) {
        ServiceLocator.getRepo().getProfileByUsername(username)
      } else {
        // Without a username, the profile is fetched by numeric id at the path "profile/<userId>"
        // with no query parameters.
        ServiceLocator.getRepo().api.getTyped("profile/$userId", Peer.serializer(), emptyMap())
      }
      activity.currentPeer = peer as Peer
      activity.bindPeer(peer)
    } catch (e: ApiException) {
      // The values 8 and 0 are the Android View.GONE and View.VISIBLE constants, so the spinner is
      // hidden and the error text is shown in its place.
      activity.binding.progressBar.visibility = 8
      activity.binding.firstText.visibility = 0
      // A missing user is recognised either by the server's error code or by an HTTP 404. Any
      // other error gets the generic error text.
      activity.binding.firstText.text = if (e.code == "user_not_found" || e.httpCode == 404) {
        activity.getString(R.string.user_not_found)
      } else {
        ViewUtils.errorText(activity, e)
      }
    }
  }

  private suspend fun loadSchedule(context: Context, host: ThreadActionHandler) {
    val list: List<Scheduled> = try {
      ServiceLocator.getLocalStore().getScheduledMessages(userId)
    } catch (e: ApiException) {
      Dialogs.showToast(context, ViewUtils.errorText(context, e))
      return
    }
    if (list.isEmpty()) {
      Dialogs.showToast(context, context.getString(R.string.sticker_schedule_empty))
      return
    }
    val items = ArrayList<CharSequence>(list.size)
    for (item in list) {
      // If sendAt cannot be parsed, the row has an empty time prefix.
      val ts = Suffixes.parse(item.sendAt)
      val time = if (ts != null) {
        DateUtils.formatDateTime(
          context,
          ts.toLong(),
          DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH,
        ) ?: ""
      } else {
        ""
      }
      // The body is cut to 60 characters. Without a body, the media type is used, then the generic
      // media label; for example, a null body with media type "photo" gives "photo".
      val text = item.body?.take(60) ?: item.mediaType ?: context.getString(R.string.msg_tag_media)
      items.add("$time \u2014 $text")
    }
    // The title shows the list size as its count. Tapping row n passes n to showScheduledActions.
    MaterialAlertDialogBuilder(context)
        .setTitle(ViewUtils.formatCount(context, R.string.schedule_messages_title, "count" to list.size))
        .setItems(items.toTypedArray()) { _, which ->
          showScheduledActions(context as AppCompatActivity, list, which, host)
        }
        .setNegativeButton(R.string.button_close, null)
        .show()
  }

  /**
   * The actions on the scheduled message at [index] of [list]: a new send time (typed in) or deleting it. Either
   * reloads the thread through [host] once the server agrees.
   */
  private fun showScheduledActions(activity: AppCompatActivity, list: List<Scheduled>, index: Int, host: ThreadActionHandler) {
    val item = list[index]
    // The listener's last argument picks the action: 0 for the edit button and 1 for delete.
    MaterialAlertDialogBuilder(activity)
        .setMessage(item.body ?: item.mediaType ?: activity.getString(R.string.msg_tag_media))
        .setPositiveButton(R.string.message_edit, ActionClickListener(activity, list, index, host, 0))
        .setNegativeButton(R.string.Delete, ActionClickListener(activity, list, index, host, 1))
        .show()
  }
}
