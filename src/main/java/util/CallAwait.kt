package util

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.Call
import okhttp3.Response

/**
 * Kotlin face of [UiUtils.awaitCoroutine], which is R8's output of this suspend extension:
 * enqueues the call and suspends until its response; cancelling the coroutine cancels the call.
 */
suspend fun Call.coAwait(): Response =
    suspendCoroutineUninterceptedOrReturn { continuation -> UiUtils.awaitCoroutine(this, continuation) }
