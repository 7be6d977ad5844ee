package network

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the contacts' events; [kind] picks what it does with each. Kind 12 is the one the
 * contacts tab's task (ActivityTaskContinuation kind 11) collects ServiceLocator.contacts().events
 * with: it holds no screen, so it keeps the subscription and leaves each list state to the tab,
 * which draws it with its own collector.
 */
class EventHandler(private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        12 -> Unit
        else -> throw IllegalArgumentException("EventHandler kind $kind")
    }
}
