package app.velvilin.lite.ui.util

import android.content.Context
import W1.ViewUtils

/** The string [res] with its "{{key}}" placeholders filled from [args]. */
fun formatString(context: Context, res: Int, vararg args: Pair<String, Any?>): String = ViewUtils.formatString(context, res, *args)
