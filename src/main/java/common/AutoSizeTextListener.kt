/*
 * Recomputes a TextView's text size whenever a layout change alters its width. It starts from the
 * base size, shrinks the paint size until the text fits the width left after padding, and hands
 * the result on through a shared FloatRef to an AutoFitTask posted to the view.
 */
package common

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import tasks.AutoFitTask

class AutoSizeTextListener(val baseTextSize: Float) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val newWidth = right - left
        val oldWidth = oldRight - oldLeft
        // Height-only or position-only changes are ignored, so the shrinking loop runs only when
        // the width actually changes.
        if (newWidth != oldWidth) {
            val tv = v as TextView
            val avail = newWidth - tv.paddingLeft - tv.paddingRight
            if (avail <= 0) return
            // Shrink the text in 8% steps until it fits, but not below 60% of the base size
            val sizePx = Ref.FloatRef()
            sizePx.element = baseTextSize
            tv.paint.textSize = sizePx.element
            val text = tv.text.toString()
            while (tv.paint.measureText(text) > avail && sizePx.element > baseTextSize * 0.6f) {
                sizePx.element *= 0.92f
                tv.paint.textSize = sizePx.element
            }
            // The FloatRef lets the posted task read the final size, and posting makes it run
            // later on the UI thread rather than inside this layout callback.
            tv.post(AutoFitTask(tv, 1, sizePx))
        }
    }
}
