package app.bridge

/**
 * Whatever hands ActivityCoroutine's last kind a manager to query. No screen or service in the app
 * provides one, and no caller launches that kind; this only names what that kind runs.
 */
interface ManagerBridge {
    val manager: Manager

    interface Manager {
        suspend fun query(): Any?
    }
}
