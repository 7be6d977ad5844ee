package app.account

import app.velvilin.lite.data.MessageRepository
import kotlin.coroutines.Continuation

/** The repository call [repositoryActionLambda] picks for [action], as a suspend block. */
class RepositoryActionLambda(
    private val repository: MessageRepository,
    continuation: Continuation<*>?,
    private val action: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = repositoryActionLambda(repository, action).invoke()
}
