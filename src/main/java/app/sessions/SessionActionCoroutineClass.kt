package app.sessions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs [sessionAction] of [kind] with [value] in the scope it is launched in. */
class SessionActionCoroutine(
    private val value: String,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sessionAction(kind, value)
}
