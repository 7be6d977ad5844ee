package q3

import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.velvilin.lite.api.Conversation
import chat.ThreadActivityHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.GifSearchTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Chat-list selection checks, form status lines and the GIF search grid. */
object ViewHelpers {
    /** True when every conversation in [list] is muted (also for an empty list). */
    @JvmStatic
    fun allMuted(list: List<Conversation>): Boolean = list.all { it.notificationsMuted }

    /** True when every conversation in [list] is pinned (also for an empty list). */
    @JvmStatic
    fun allPinned(list: List<Conversation>): Boolean = list.all { it.isPinned }

    @JvmStatic
    fun showMessage(view: TextView, text: CharSequence?, error: Boolean) = views.ViewHelpers.setStatusText(view, text, error)

    /**
     * Searches GIFs for [query] into [grid] (square cells of [cellSize] px), replacing the search
     * still running in [searchJob].
     */
    @JvmStatic
    fun populateGrid(
        searchJob: Ref.ObjectRef<Job?>, activity: AppCompatActivity, status: TextView, grid: GridLayout,
        cellSize: Int, sheet: BottomSheetDialog, handler: ThreadActivityHandler, query: String,
    ) {
        searchJob.element?.cancel()
        searchJob.element = activity.lifecycleScope.launch {
            GifSearchTask().loadGifs(status, activity, query, grid, cellSize, sheet, handler)
        }
    }
}
