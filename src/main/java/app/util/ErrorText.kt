package app.util

import android.content.Context
import W1.ViewUtils

/** The text shown for a failed request. */
fun errorMessage(context: Context, error: Throwable): String = ViewUtils.errorMessage(context, error)
