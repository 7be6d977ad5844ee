/*
 * Loads one gallery page in a coroutine and appends its items to GalleryActivity's grid. The
 * activity's nextCursor feeds each request and is replaced by the page's nextBeforeId, so repeated
 * launches page backwards until it becomes null. Afterwards the view tagged "more" and an empty
 * caption follow the grid contents, and the loading flag is cleared however the call ends.
 */
package chat

import android.view.View
import android.widget.LinearLayout
import app.velvilin.lite.R
import app.factory.ServiceLocator
import app.velvilin.lite.api.GalleryPage
import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.thread.GalleryActivity
import app.network.ApiException
import installation.ViewBuilder
import views.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class GalleryPageLoader(private val mode: Int, private val activity: GalleryActivity) : suspend (CoroutineScope) -> Unit {
    /** The coroutine form GalleryActivity launches. */
    constructor(mode: Int, activity: GalleryActivity, completion: Continuation<*>?) : this(mode, activity)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            // Mode 0 loads media from all conversations, any other value is passed on as the conversation to load.
            val page: GalleryPage = if (mode == 0) {
                ServiceLocator.getLocalStore().getMyMedia(activity.mediaFilter, activity.directionFilter, activity.nextCursor)
            } else {
                // A "from" extra of 0 or less, including the default of 0 when the extra is
                // absent, becomes null.
                ServiceLocator.getLocalStore().getConversationMedia(mode, activity.mediaFilter, activity.intent.getIntExtra("from", 0).takeIf { it > 0 }, activity.nextCursor)
            }
            activity.nextCursor = page.nextBeforeId
            page.items.forEach { GalleryActivity.addThumbnail(activity, it as Message) }
            // Emptiness counts the whole grid, so a blank later page after earlier results shows
            // no caption.
            val empty = activity.grid.childCount == 0
            val b = activity.binding
            (b.root as LinearLayout).findViewWithTag<View>("more")?.visibility = if (!empty && activity.nextCursor != null) View.VISIBLE else View.GONE
            if (empty) ViewBuilder(b.root as LinearLayout).addCaptionRes(if (mode == 0) R.string.gallery_all_empty else R.string.gallery_empty)
        } catch (e: ApiException) {
            // Only ApiException is shown as a caption; other exceptions propagate, though finally
            // still clears loading.
            ViewBuilder(activity.binding.root as LinearLayout).addCaption(ViewUtils.errorMessage(activity, e))
        } finally {
            activity.loading = false
        }
    }
}
