// Stand-in for the Pusher channels service (the app's push channel, which can't be reached here): a
// WebSocket server on 127.0.0.1 (a free port chosen at start, the server classes of com.pusher:java-websocket)
// that speaks the part of the Pusher protocol the app's client (pusher-java-client) uses: it greets each
// connection with pusher:connection_established, confirms pusher:subscribe with
// pusher_internal:subscription_succeeded, answers pusher:ping with pusher:pong, and sends what is published
// on a channel to the connections subscribed to it. Public channels only, any app key. The app is pointed at
// it by the system property fenrenex.pusher.url (see app/core/di/PusherChannelManager.kt). It is on the test
// class path only, like stubs/backend, whose events route publishes through it.
package pusher

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pusher.java_websocket.WebSocket
import com.pusher.java_websocket.handshake.ClientHandshake
import com.pusher.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import kotlin.random.Random

class Channels : AutoCloseable {

    /** The channels each open connection subscribed to. */
    private val subscribed = HashMap<WebSocket, MutableSet<String>>()

    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            synchronized(subscribed) { subscribed[conn] = HashSet() }
            val socketId = "${Random.nextInt(1_000_000)}.${Random.nextInt(1_000_000)}"
            conn.send(message("pusher:connection_established", null, JsonObject().apply {
                addProperty("socket_id", socketId); addProperty("activity_timeout", 120)
            }.toString()))
        }

        override fun onMessage(conn: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            when (message["event"]?.asString) {
                "pusher:ping" -> conn.send(message("pusher:pong", null, "{}"))
                "pusher:subscribe" -> {
                    val channel = message.getAsJsonObject("data")["channel"].asString
                    synchronized(subscribed) { subscribed[conn]?.add(channel) }
                    conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"))
                }
                "pusher:unsubscribe" -> synchronized(subscribed) { subscribed[conn]?.remove(message.getAsJsonObject("data")["channel"].asString) }
            }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            synchronized(subscribed) { subscribed.remove(conn) }
        }

        override fun onError(conn: WebSocket?, e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        server.start()
        while (server.port <= 0) Thread.sleep(10)
    }

    /** The address to give the app, as the system property fenrenex.pusher.url. */
    val url: String get() = "ws://127.0.0.1:${server.port}"

    /** Sends [event] with [data] (a JSON string, as Pusher carries it) to every connection subscribed to [channel]. */
    fun publish(channel: String, event: String, data: String) {
        val receivers = synchronized(subscribed) { subscribed.filterValues { channel in it }.keys.toList() }
        receivers.forEach { it.send(message(event, channel, data)) }
    }

    override fun close() = server.stop()

    private fun message(event: String, channel: String?, data: String) =
        JsonObject().apply { addProperty("event", event); channel?.let { addProperty("channel", it) }; addProperty("data", data) }.toString()
}
