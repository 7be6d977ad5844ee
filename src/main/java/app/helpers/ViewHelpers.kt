package app.helpers

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.media.BackgroundTaskCoroutine
import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/** The status-sticker picker's save step. */
object ViewHelpers {
    /**
     * Saves [stickerId] (null removes it) as the own status sticker; the sheet closes when done,
     * [errorView] shows a failure. Ignored while a save is running.
     */
    @JvmStatic
    fun applySticker(busy: Ref.BooleanRef, errorView: TextView, activity: AppCompatActivity, sheet: BottomSheetDialog, stickerId: Long?) {
        if (busy.element) return
        busy.element = true
        errorView.visibility = android.view.View.GONE
        activity.lifecycleScope.launch { BackgroundTaskCoroutine.setStatusSticker(stickerId, sheet, errorView, busy) }
    }
}
