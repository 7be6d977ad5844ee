/*
 * Loads the readers of one message into this layout, and falls back to the cached readers with a
 * retry row when the fresh fetch fails. A retry relaunches the same load on the activity's
 * lifecycle scope and stores the new job in the shared loadJob reference, so the holder of that
 * reference can reach the latest load.
 */
package chat

import app.velvilin.lite.R

import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.velvilin.lite.api.MessageReaders
import common.DeferredViewAdder as DialogHost
import app.factory.ServiceLocator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import readers.ReadersList
import theme.ThemeColors

suspend fun LinearLayout.loadReaders(
    messageId: Long,
    cachedReaders: MessageReaders,
    ctx: androidx.appcompat.app.AppCompatActivity,
    dialogs: DialogHost,
    channel: ThreadChannel,
    sl: Float,
    loadJob: Ref.ObjectRef<Job?>
) {
    try {
        val fresh = ServiceLocator.getBridge()
            .getMessageReaders(messageId, null)
        ReadersList.render(this@loadReaders, ctx, dialogs, channel, sl, fresh.readers, false, fresh.count)
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled load ends instead of being treated as a failure and drawing
        // the fallback.
        throw e
    } catch (e: Exception) {
        // Fall back to the cached readers and offer a retry action.
        val readers = cachedReaders.readers
        // The count shown here is the cached list's size, while the fresh path uses the count
        // returned with the readers.
        ReadersList.render(this@loadReaders, ctx, dialogs, channel, sl, readers, false, readers.size)
        val retry = {
            loadJob.element = ctx.lifecycleScope.launch {
                // The same loadJob reference is passed on, so a retry that fails again can replace
                // it in turn.
                this@loadReaders.loadReaders(messageId, cachedReaders, ctx, dialogs, channel, sl, loadJob)
            }
        }
        val density = ctx.resources.displayMetrics.density
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_HORIZONTAL
        // Sizes are in dp scaled by density: at density 2.0 this gives 32 px of horizontal padding
        // and 24 px of vertical padding.
        val padH = (16 * density).toInt()
        val padV = (12 * density).toInt()
        row.setPadding(padH, padV, padH, padV)
        val message = TextView(ctx)
        message.setTextAppearance(2131821039)
        message.setTextColor(ThemeColors.resolve(ctx, R.attr.colorOnSurfaceVariant))
        message.gravity = Gravity.CENTER
        message.text = ctx.getString(2131756466)
        row.addView(message)
        val action = TextView(ctx)
        action.setTextAppearance(2131821039)
        action.setTypeface(action.typeface, Typeface.BOLD)
        action.setTextColor(ThemeColors.resolve(ctx, R.attr.colorPrimary))
        action.text = ctx.getString(2131755272)
        val actionPad = (8 * density).toInt()
        action.setPadding(padH, actionPad, padH, actionPad)
        action.setOnClickListener { retry() }
        row.addView(action)
        // The retry row is added after the rendered fallback list.
        addView(row)
    }
}
