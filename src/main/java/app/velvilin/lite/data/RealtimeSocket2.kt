/*
 * Keeps one realtime WebSocket and a single channel subscription on it. runReconnectLoop connects
 * with either a cached endpoint and secret or a URL and token fetched from the "realtime" API,
 * then waits out an exponential backoff that wake can cut short. connectWebSocket passes
 * per-connection refs to a listener and suspends until that listener completes the outcome, then
 * detaches. Subscription state (channel, subscribeId, pendingId, pendingJob) is changed under lock
 * by handleSocketEvent, unsubscribeIfCurrent and the connection cleanup. attachSocket resets that
 * state and schedules a subscription, and Rejected or Closed replies clear it.
 */
package app.velvilin.lite.data

import app.network.ApiClient
import app.network.ApiException
import app.factory.ActionDispatcher
import app.factory.ProviderFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonPrimitive
import listeners.PackItemViews
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import app.account.ChatEvent
import app.account.Changed
import realtime.Closed
import app.account.Envelope
import app.account.MessageEvent
import app.account.Outcome
import app.account.PinnedMessage
import app.account.RefreshSubscriptionJob
import realtime.Rejected
import realtime.ReplyAction
import app.account.roomSubscription
import app.account.StreamPosition
import realtime.Subscribed
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class RealtimeSocket2(
    val api: ApiClient,
    http: OkHttpClient,
    @JvmField val scope: CoroutineScope,
    val enabled: ProviderFactory<Boolean>,
    val queue: ActionDispatcher,
    val idProvider: ProviderFactory<String?>,
    val tokenProvider: ProviderFactory<String?>,
    val channelProvider: ProviderFactory<String?>,
    val secretProvider: ProviderFactory<String?>,
    val pingQueue: ActionDispatcher,
    val priorityQueue: ActionDispatcher,
    val delayProvider: ProviderFactory<Long>
) {
    private companion object

    /**
     * The attached socket; cleanup compares against it by identity so only the current connection
     * detaches itself.
     */
    var webSocket: WebSocket? = null
    /**
     * Null means no subscription is held, and scheduleRetry only starts a new attempt while it is
     * null.
     */
    var channel: String? = null
    /**
     * Request id awaited by a Subscribed reply; zero means none is outstanding.
     */
    var subscribeId: Int = 0
    /**
     * Request id awaited by a ReplyAction reply; zero means none is outstanding.
     */
    var pendingId: Int = 0
    /**
     * At most one subscription or refresh job; every path cancels it before replacing it.
     */
    var pendingJob: Job? = null
    @JvmField @Volatile
    var connected: Boolean = false
    @Volatile
    var state: StreamPosition? = null
    @JvmField @Volatile
    var hasToken: Boolean? = null
    @Volatile
    var cacheEnabled: Boolean = true
    @Volatile
    var retryCount: Int = 0
    @JvmField var connectJob: Job? = null
    @JvmField var syncJob: Job? = null
    /** Started screens that want the socket; the last one to stop disconnects it. */
    @JvmField var activeCount: Int = 0
    @JvmField @Volatile var syncCompleted: Boolean = false
    @Volatile
    var active: Boolean = false
    @JvmField val lock = Any()
    @JvmField var userId: Int? = null
    @JvmField var subscribed: Boolean = false
    /**
     * Conversation id mapped to the wall-clock milliseconds of its last sent message, change or
     * pin event.
     */
    @JvmField val lastSentTimes = ConcurrentHashMap<Int, Long>()
    /**
     * A read timeout of zero disables OkHttp's read timeout, so an idle long-lived socket is not
     * dropped.
     */
    val httpClient: OkHttpClient = http.newBuilder().readTimeout(0L, TimeUnit.MILLISECONDS).build()
    /**
     * Idle pooled connections are evicted after each backoff wait, before the next attempt.
     */
    @JvmField val backoff: ConnectionPool = http.connectionPool
    /**
     * Conflated, so several wake calls before the loop waits collapse into one early wake-up, and
     * trySend never suspends.
     */
    @JvmField val eventChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Ids for outgoing unsubscribe requests, incremented per request.
     */
    var nextId = 1000000

    /** Ends the reconnect loop's current backoff wait early. */
    fun wake() {
        eventChannel.trySend(Unit)
    }

    /**
     * Matches a server envelope against the outstanding request ids. It returns userId only when a
     * Subscribed reply confirms an already-held subscription, and null otherwise.
     */
    fun handleSocketEvent(event: Envelope): Int? {
        var result: Int? = null
        synchronized(lock) {
            if (event is Subscribed) {
                // Stale replies are ignored, as are replies that arrive after channel was cleared.
                if (event.requestId == subscribeId && channel != null) {
                    subscribeId = 0
                    val wasSubscribed = subscribed
                    subscribed = true
                    subscribe(event.expiresIn)
                    if (wasSubscribed) {
                        result = userId
                    }
                }
            } else if (event is ReplyAction) {
                if (event.requestId == pendingId) {
                    pendingId = 0
                    subscribe(event.expiresIn)
                }
            } else if (event is Rejected) {
                // A rejection drops the subscription without scheduling a retry, unlike Closed.
                if (event.requestId == subscribeId || event.requestId == pendingId) {
                    pendingJob?.cancel()
                    pendingJob = null
                    channel = null
                    subscribeId = 0
                    pendingId = 0
                }
            } else if (event is Closed) {
                if (event.channel == channel) {
                    pendingJob?.cancel()
                    pendingJob = null
                    channel = null
                    subscribeId = 0
                    pendingId = 0
                    // Random.nextLong(3000) gives 0 to 2999, so the retry waits between 2000 and
                    // 4999 ms.
                    scheduleRetry(Random.nextLong(3000L) + 2000L)
                }
            }
        }
        return result
    }

    /**
     * Only ApiException and IllegalArgumentException become null; other exceptions propagate.
     */
    suspend fun fetchRoomRealtime(conversationId: Int): RoomAnswer? {
        return try {
            api.getTyped(
                path = "conversations/$conversationId/realtime",
                serializer = RoomAnswer.serializer() as KSerializer<RoomAnswer>,
                params = emptyMap<String, Any?>()
            )
        } catch (e: ApiException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    suspend fun runReconnectLoop() {
        // Waits run 1, 2, 4, 8, 16 and 32 seconds, then stay at the 60-second cap. A connection
        // that reached connected resets the wait to 1 second.
        var delayMs = 1000L
        while (true) {
            val job = scope.coroutineContext[Job]
            // A scope with no Job counts as active.
            if (!(job?.isActive ?: true)) return
            if (!enabled.create()) return
            val cachedUrl = if (cacheEnabled) channelProvider.create() else null
            val cachedToken = secretProvider.create()
            if (cachedUrl != null && cachedToken != null) {
                hasToken = true
                // The cached path sends the secret and no token; the API path does the reverse.
                val outcome = connectWebSocket(cachedUrl, null, cachedToken)
                // These close codes stop the cached endpoint from being used again
                if (outcome.closeCode in 4501..4503) {
                    cacheEnabled = false
                    // Skips the backoff, so the next pass immediately fetches a fresh endpoint
                    // from the API.
                    continue
                }
                if (outcome.connected) {
                    delayMs = 1000L
                }
            } else {
                val answer = try {
                    api.getTyped("realtime", RealtimeAnswer.serializer() as KSerializer<RealtimeAnswer>, emptyMap<String, Any?>())
                } catch (e: ApiException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (answer != null) {
                    hasToken = answer.url != null
                }
                // A successful answer without a URL ends the loop for good. A failed request still
                // falls through to the backoff.
                if (answer != null && answer.url == null) return
                val wsUrl = answer?.url
                val wsToken = answer?.token
                if (wsUrl != null && wsToken != null) {
                    val outcome = connectWebSocket(wsUrl, wsToken, null)
                    if (outcome.connected) {
                        delayMs = 1000L
                    }
                }
            }
            // Returns when the delay elapses or wake is called; which one happened is not used.
            withTimeoutOrNull(delayMs) { eventChannel.receive() }
            backoff.evictAll()
            delayMs *= 2
            if (delayMs > 60000L) {
                delayMs = 60000L
            }
        }
    }

    /**
     * Cancels the refresher held in jobRef. When id is non-null, it launches a replacement that
     * shares the same socket and attempt refs.
     */
    fun replaceJob(
        jobRef: Ref.ObjectRef<Job?>,
        socketRef: Ref.ObjectRef<WebSocket>,
        attempt: Ref.IntRef,
        id: Int?
    ) {
        jobRef.element?.cancel()
        if (id == null) return
        jobRef.element = scope.launch { RealtimeTokenRefresher(id, this@RealtimeSocket2, socketRef, attempt).refreshToken() }
    }

    fun send(event: ChatEvent, urgent: Boolean) {
        if (event is MessageEvent) {
            lastSentTimes[event.conversationId] = System.currentTimeMillis()
        } else if (event is Changed) {
            lastSentTimes[event.conversationId] = System.currentTimeMillis()
        } else if (event is PinnedMessage) {
            lastSentTimes[event.conversationId] = System.currentTimeMillis()
        }
        // Urgent events go to priorityQueue, all others to queue.
        val dispatcher = if (urgent) priorityQueue else queue
        dispatcher.invoke(event)
    }

    /**
     * The pending job is cancelled even when no channel is held. The request is sent only if a
     * socket is attached. JsonPrimitive quotes and escapes the channel, so channel room-1 with id
     * 1000000 yields {"id":1000000,"unsubscribe":{"channel":"room-1"}}.
     */
    fun unsubscribe() {
        pendingJob?.cancel()
        pendingJob = null
        val currentChannel = channel ?: return
        channel = null
        subscribeId = 0
        pendingId = 0
        val socket = webSocket ?: return
        val id = nextId++
        val payload = "{\"id\":$id,\"unsubscribe\":{\"channel\":${JsonPrimitive(currentChannel)}}}"
        socket.send(payload)
    }

    /**
     * Synchronizes on this instance, not on lock.
     */
    @Synchronized
    fun cancelJobs() {
        connectJob?.cancel()
        connectJob = null
        syncJob?.cancel()
        syncJob = null
        connected = false
    }

    /**
     * Whatever job was pending is cancelled first. A refresh is launched only when id, socket,
     * userId and channel are all present; otherwise no job remains.
     */
    fun subscribe(id: Int?) {
        pendingJob?.cancel()
        pendingJob = null
        if (id == null) return
        val socket = webSocket ?: return
        val uid = userId ?: return
        val channel = channel ?: return
        pendingJob = scope.launch { RefreshSubscriptionJob.refresh(id, this@RealtimeSocket2, uid, socket, channel) }
    }

    /**
     * Clears all subscription state for the new socket, or for null, then tries to subscribe
     * immediately if userId is set.
     */
    fun attachSocket(socket: WebSocket?) {
        pendingJob?.cancel()
        pendingJob = null
        channel = null
        subscribeId = 0
        pendingId = 0
        webSocket = socket
        scheduleRetry(0L)
    }

    /**
     * Suspends until the listener completes doneSignal. The refs let the listener and this method
     * share authorization, ping-job and socket state for this connection only.
     */
    suspend fun connectWebSocket(url: String, token: String?, secret: String?): Outcome {
        val doneSignal = CompletableDeferred<Outcome>()
        val authorized = Ref.BooleanRef()
        val connected = Ref.BooleanRef()
        val pingJob = Ref.ObjectRef<Job?>()
        val retryDelay = Ref.IntRef()
        retryDelay.element = 2
        val socket = Ref.ObjectRef<WebSocket>()
        val request = Request.Builder().url(url).build()
        socket.element = httpClient.newWebSocket(
            request, PackItemViews(
                this, token, secret, connected, authorized,
                pingJob, socket, retryDelay, doneSignal
            )
        )
        try {
            return doneSignal.await()
        } finally {
            this.connected = false
            synchronized(this.lock) {
                if (webSocket === socket.element) {
                    attachSocket(null)
                }
            }
            pingJob.element?.cancel()
            // Code 1000 is a normal WebSocket closure.
            socket.element.close(1000, null)
        }
    }

    /**
     * Returns without scheduling if there is no socket, no userId, a held channel, or an active
     * pending job, so at most one attempt runs at a time.
     */
    fun scheduleRetry(delayMs: Long) {
        val socket = webSocket ?: return
        val uid = userId ?: return
        if (channel != null) return
        val currentJob = pendingJob
        if (currentJob != null && currentJob.isActive) return
        pendingJob = scope.launch(block = roomSubscription(delayMs, this, uid, socket))
    }

    fun unsubscribeIfCurrent(id: Int) {
        synchronized(lock) {
            val current = userId
            // userId is cleared before unsubscribing, so a later scheduleRetry cannot resubscribe.
            if (current != null && current == id) {
                userId = null
                unsubscribe()
            }
        }
    }
}
