package app.account

import app.velvilin.lite.data.MessageRepository

// action picks the repository call: 0, 1, or any other value for the third one.
fun repositoryActionLambda(repository: MessageRepository, action: Int): suspend () -> Unit = when (action) {
    // The repository is called only when the returned lambda is invoked, not here.
    0 -> suspend { repository.refreshMessages() }
    1 -> suspend { repository.loadPinnedMessages() }
    else -> suspend { repository.fetchConversation() }
}
