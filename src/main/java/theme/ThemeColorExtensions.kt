package theme

import android.content.Context

/** The colour the current theme gives [attr]. */
fun Context.resolveColor(attr: Int): Int = ThemeColors.resolveColor(this, attr)
