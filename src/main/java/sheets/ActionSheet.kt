package sheets

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import installation.ViewBuilder

/** Bottom sheet of the sticker hub: a title line above a column of [content] (a sticker grid, buttons). */
class ActionSheet(context: Context) : BottomSheetDialog(context) {
    @JvmField
    val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val title = TextView(context).apply { setTextAppearance(2131821039) }

    init {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        title.setPadding(pad, pad, pad, pad / 2)
        setContentView(ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(content)
            })
        })
    }

    override fun setTitle(titleId: Int) = title.setText(titleId)

    companion object {
        /** Adds a full-width button to the sheet's content; [flags] as for ViewBuilder.addButton. */
        @JvmStatic
        fun addButton(sheet: ActionSheet, text: String, onClick: () -> Any?, flags: Int): MaterialButton =
            ViewBuilder.addButton(ViewBuilder(sheet.content), text, onClick, flags)
    }
}
