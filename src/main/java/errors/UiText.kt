package errors

import android.content.Context
import W1.ViewUtils

/** Texts shown for failed requests and for string templates. */
object UiText {
    /** The text for a failure; see [ViewUtils.errorMessage]. */
    fun errorMessage(context: Context, error: Throwable): String = ViewUtils.errorMessage(context, error)

    /** The text for a field's validation code (for example "username_taken"). */
    fun validationMessage(context: Context, code: String): String = ViewUtils.errorMessage(context, code, null)

    /** The string [res] with its "{{key}}" placeholders filled from [args]. */
    fun format(context: Context, res: Int, vararg args: Pair<String, Any?>): String = ViewUtils.formatString(context, res, *args)
}
