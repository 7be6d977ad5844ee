package app.factory

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 0: runs [work], a suspend block handed over from elsewhere, in the scope it is launched in. */
class WorkTask(
    private val work: suspend () -> Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        work()
    }
}
