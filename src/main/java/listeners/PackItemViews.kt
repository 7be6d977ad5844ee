package listeners

import app.account.ChatEvent
import app.account.ConnectedEvent
import app.account.Envelope
import app.account.EventEnvelope
import app.account.Outcome
import app.account.StreamPosition
import app.config.MathUtil
import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.data.RealtimeSocket2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import realtime.Closed
import realtime.Rejected
import realtime.ReplyAction
import realtime.Subscribed
import kotlin.jvm.internal.Ref

/**
 * Listener of one realtime connection. It sends the connect frame (with [token], or else the
 * cached [secret]), turns every frame into an [Envelope] and hands it to [socket], and completes
 * [done] when the connection ends. [opened] is set once the socket is open, [authorized] once the
 * server accepted the connect frame; [refreshJob], [socketRef] and [requestIds] are the token
 * refresher's state (request id 1 is the connect frame, so [requestIds] starts at 2).
 */
class PackItemViews(
    private val socket: RealtimeSocket2,
    private val token: String?,
    private val secret: String?,
    private val opened: Ref.BooleanRef,
    private val authorized: Ref.BooleanRef,
    private val refreshJob: Ref.ObjectRef<Job?>,
    private val socketRef: Ref.ObjectRef<WebSocket>,
    private val requestIds: Ref.IntRef,
    private val done: CompletableDeferred<Outcome>,
) : WebSocketListener() {

    @Volatile
    private var wantsPong = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        opened.element = true
        val credential = if (token != null) "\"token\":${JsonPrimitive(token)}" else "\"secret\":${JsonPrimitive(secret)}"
        // A known position on the personal channel asks the server to replay what was missed.
        val subs = socket.state?.let {
            ",\"subs\":{${JsonPrimitive(it.channel)}:{\"recover\":true,\"epoch\":${JsonPrimitive(it.epoch)},\"offset\":${it.offset}}}"
        } ?: ""
        webSocket.send("{\"id\":1,\"connect\":{$credential$subs}}")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        for (line in text.split('\n')) {
            if (line.isBlank()) continue
            val frame = try {
                ApiDefaults.json.parseToJsonElement(line) as? JsonObject
            } catch (e: Exception) {
                null
            } ?: continue
            if (frame.isEmpty()) {
                // A server ping
                if (wantsPong) webSocket.send("{}")
                continue
            }
            handle(webSocket, decode(frame) ?: continue)
        }
    }

    private fun handle(webSocket: WebSocket, envelope: Envelope) {
        when (envelope) {
            is ConnectedEvent -> {
                authorized.element = true
                wantsPong = envelope.wantsPong
                socket.connected = true
                socket.retryCount = 0
                if (envelope.position != null) socket.state = envelope.position
                synchronized(socket.lock) { socket.attachSocket(webSocket) }
                socket.replaceJob(refreshJob, socketRef, requestIds, envelope.ttl)
                // Replayed events are old news: they go through the quiet queue.
                for (event in envelope.replay) socket.send(event as ChatEvent, true)
            }
            is EventEnvelope -> {
                val position = socket.state
                if (envelope.room == null && envelope.offset != null && position != null) {
                    socket.state = position.copy(offset = envelope.offset)
                }
                socket.send(envelope.event, false)
            }
            is ReplyAction -> {
                // A reply that answers no room request answers the connection token refresh.
                if (envelope.requestId == socket.pendingId) socket.handleSocketEvent(envelope)
                else socket.replaceJob(refreshJob, socketRef, requestIds, envelope.expiresIn)
            }
            else -> socket.handleSocketEvent(envelope)
        }
    }

    /** Turns one frame of the Centrifugo JSON protocol into an envelope, or null if it is not one we use. */
    private fun decode(frame: JsonObject): Envelope? {
        val id = (frame["id"] as? JsonPrimitive)?.intOrNull ?: 0
        (frame["connect"] as? JsonObject)?.let { reply ->
            val subs = reply["subs"] as? JsonObject
            val channel = subs?.keys?.firstOrNull()
            val sub = channel?.let { subs[it] as? JsonObject }
            val epoch = sub?.get("epoch")?.jsonPrimitive?.content
            val offset = sub?.get("offset")?.jsonPrimitive?.longOrNull
            val position = if (channel != null && epoch != null && offset != null) StreamPosition(channel, epoch, offset) else null
            val replay = ArrayList<ChatEvent>()
            (sub?.get("publications") as? List<*>)?.forEach { pub ->
                val data = (pub as? JsonObject)?.get("data") as? JsonObject
                if (data != null) MathUtil.decodeEvent(data)?.let { replay.add(it) }
            }
            val lastOffset = ((sub?.get("publications") as? List<*>)?.lastOrNull() as? JsonObject)?.get("offset")?.jsonPrimitive?.longOrNull
            return ConnectedEvent(
                (reply["pong"] as? JsonPrimitive)?.booleanOrNull == true,
                ttl(reply),
                if (position != null && lastOffset != null) position.copy(offset = lastOffset) else position,
                (sub?.get("recovered") as? JsonPrimitive)?.booleanOrNull == true,
                replay,
            )
        }
        (frame["subscribe"] as? JsonObject)?.let { return Subscribed(id, ttl(it)) }
        ((frame["refresh"] ?: frame["sub_refresh"]) as? JsonObject)?.let { return ReplyAction(id, ttl(it)) }
        if (frame["error"] is JsonObject) return Rejected(id)
        val push = frame["push"] as? JsonObject ?: return null
        val channel = (push["channel"] as? JsonPrimitive)?.content ?: return null
        if (push["unsubscribe"] is JsonObject) return Closed(channel)
        val pub = push["pub"] as? JsonObject ?: return null
        val event = (pub["data"] as? JsonObject)?.let { MathUtil.decodeEvent(it) } ?: return null
        return EventEnvelope(event, (pub["offset"] as? JsonPrimitive)?.longOrNull, if (channel.startsWith("room:")) channel else null)
    }

    /** The ttl in seconds of an expiring token or subscription, or null if it does not expire. */
    private fun ttl(reply: JsonObject): Int? =
        if ((reply["expires"] as? JsonPrimitive)?.booleanOrNull == true) (reply["ttl"] as? JsonPrimitive)?.intOrNull else null

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
        done.complete(Outcome(code, authorized.element))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        done.complete(Outcome(code, authorized.element))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        done.complete(Outcome(0, authorized.element))
    }
}
