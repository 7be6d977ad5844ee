/*
 * A suspend function object that runs a stored report action when invoked, plus a GIF search
 * helper. The secondary constructor captures its arguments into a lambda that calls
 * searchAndDismiss. That method submits through the worker, then dismisses the dialog and shows a
 * confirmation dialog. The no-argument constructor leaves the action null, so invoking such an
 * instance does nothing. loadGifs queries the local store and rebuilds a grid of Coil-loaded
 * thumbnails that respond to clicks.
 */
package common

import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.network.ApiException
import requests.submit
import app.factory.ServiceLocator
import search.GifSearchState
import chat.ThreadActivityHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import utils.ViewUtils

class GifSearchTask() : suspend (CoroutineScope) -> Unit {
    /**
     * Stays null unless the secondary constructor fills it in.
     */
    private var report: (suspend () -> Unit)? = null

    /** The report dialog's send (PermissionToggleCallback): user, message, reason, form, dialog, screen, button. */
    constructor(
        userId: Int, messageId: Long?, reason: String, form: GifSearchState, dialog: androidx.appcompat.app.AlertDialog,
        activity: androidx.appcompat.app.AppCompatActivity, button: View, completion: kotlin.coroutines.Continuation<*>?,
    ) : this() {
        // The lambda holds the arguments, so nothing is submitted until invoke runs.
        report = { searchAndDismiss(userId, messageId, reason, form, dialog, activity, button) }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        report?.invoke()
    }

    suspend fun searchAndDismiss(spanCount: Int, nearLat: Long?, hintText: String, holder: GifSearchState, dialog: androidx.appcompat.app.AlertDialog, ctx: androidx.appcompat.app.AppCompatActivity, dialogView: View) {
        try {
            val worker = ServiceLocator.getWorker()
            submit(worker, spanCount, nearLat, hintText, (holder.input as EditText).text.toString())
            // The dismiss and the confirmation dialog run only if submit returns without throwing.
            dialog.dismiss()
            val builder = MaterialAlertDialogBuilder(ctx)
            builder.setTitle(2131756390)
            builder.setMessage(2131756389)
            builder.setPositiveButton(2131755271, null)
            builder.show()
        } catch (e: ApiException) {
            // The view is re-enabled so it can be pressed again after the error.
            dialogView.isEnabled = true
            Toast.makeText(ctx, ViewUtils.errorMessage(ctx, e), Toast.LENGTH_LONG).show()
        }
    }

    suspend fun loadGifs(spanCount: TextView, nearLng: androidx.appcompat.app.AppCompatActivity, gifGrid: String, cellWidth: GridLayout, spanCount2: Int, fragment: BottomSheetDialog, handler: ThreadActivityHandler) {
        // delay is cancellable, so a coroutine cancelled within these 300 ms never starts the
        // search.
        delay(300)
        spanCount.text = nearLng.getString(2131755198)
        try {
            val localStore = ServiceLocator.getLocalStore()
            val result = localStore.searchGifs(gifGrid)
            // Old thumbnails are removed only after the search succeeds, so on an error the
            // previous grid stays visible.
            cellWidth.removeAllViews()
            // An empty result shows the empty-state string; otherwise the status text is cleared.
            spanCount.text = if (result.items.isEmpty()) nearLng.getString(2131755480) else ""
            for (item in result.items) {
                val imageView = ImageView(nearLng)
                val layoutParams = GridLayout.LayoutParams()
                // Each cell is a square whose side is spanCount2 pixels.
                layoutParams.width = spanCount2
                layoutParams.height = spanCount2
                imageView.layoutParams = layoutParams
                imageView.setPadding(2, 2, 2, 2)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                val videoUri = item.preview
                val mediaId = item.id
                val imageLoader = ServiceLocator.getSyncManager()
                val builder = coil.request.ImageRequest.Builder(imageView.context)
                builder.data(videoUri)
                builder.target(imageView)
                // Both cache keys are derived from the item id, so id 42 gives "gif42" whatever
                // the preview URL is, and repeated results reuse the cached image.
                builder.memoryCacheKey("gif" + mediaId)
                builder.diskCacheKey("gif" + mediaId)
                imageLoader.enqueue(builder.build())
                imageView.setOnClickListener(ActionClickListener(fragment, handler, item, 7))
                cellWidth.addView(imageView)
            }
        } catch (e: ApiException) {
            // The "gifs_disabled" code gets its own message; every other ApiException is shown
            // through ViewUtils.errorMessage.
            spanCount.text = if (e.code == "gifs_disabled") nearLng.getString(2131755370) else ViewUtils.errorMessage(nearLng, e)
        }
    }
}
