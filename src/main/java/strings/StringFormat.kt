package strings

import android.content.Context
import W1.ViewUtils

/** The string [res] with its "{{key}}" placeholders filled from [args]. */
fun Context.format(res: Int, vararg args: Pair<String, Any?>): String = ViewUtils.formatString(this, res, *args)

fun Context.formatNamed(res: Int, vararg args: Pair<String, Any?>): String = ViewUtils.formatString(this, res, *args)

/** The string resource called [name], or null when there is none. */
fun Context.stringByName(name: String): String? = ViewUtils.getStringByName(this, name)
