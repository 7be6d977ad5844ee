package app.velvilin.lite.ui.base

import android.content.Context
import common.Dialogs

/** A short toast with [text]. */
fun showToast(context: Context, text: String) = Dialogs.showToast(context, text)
