// Stand-in for a speaker group on the network (a device, not rebuilt here): it answers the app's SSDP
// search with its group info and serves the control API over a WebSocket on 127.0.0.1 (a free port
// chosen at start). It keeps one playback session, the cloud queue it loads (its items fetched from the
// queue's base URL, the Cloud Queue API's itemWindow), the current item, the play/pause state, the
// position and the volume, and reports them as the control API's events. It plays no audio. It is on
// the test class path only, like stubs/backend.
package speaker

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

class Speaker(val groupName: String = "Living Room") : AutoCloseable {

    val groupId = "RINCON_" + UUID.randomUUID().toString().take(8) + ":1"
    val householdId = "Household_" + UUID.randomUUID().toString().take(8)
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())

    /** The address the app connects to (WEBSOCK.SMARTSPEAKER.AUDIO in the discovery answer). */
    val wsUrl: String get() = "ws://127.0.0.1:${server.localPort}/websocket/api"

    /** The group as SyladexGroupDiscovery reports it to its listeners. */
    val group: HashMap<String, String>
        get() = hashMapOf("gc" to "1", "gid" to groupId, "gname" to groupName,
            "WEBSOCK.SMARTSPEAKER.AUDIO" to wsUrl, "HOUSEHOLD.SMARTSPEAKER.AUDIO" to householdId)

    @Volatile var sessionId: String? = null; private set
    @Volatile var itemId: String? = null; private set
    /** The loaded cloud queue's items (id and track), in queue order. */
    @Volatile var queue: List<JsonObject> = emptyList(); private set
    @Volatile var playing = false; private set
    @Volatile var volume = 50; private set
    private var positionMillis = 0L
    private var since = 0L
    private var ssdp: MulticastSocket? = null

    init {
        Thread({ while (!server.isClosed) runCatching { server.accept() }.onSuccess { s -> Thread { serve(s) }.start() } }, "speaker").apply { isDaemon = true; start() }
        runCatching {
            val socket = MulticastSocket(SSDP_PORT).also { ssdp = it }
            socket.joinGroup(InetAddress.getByName(SSDP_ADDRESS))
            Thread({ answerSearches(socket) }, "speaker-ssdp").apply { isDaemon = true; start() }
        }
    }

    val position: Long get() = synchronized(this) { positionMillis + if (playing) System.currentTimeMillis() - since else 0 }

    private fun answerSearches(socket: MulticastSocket) {
        val buffer = ByteArray(2048)
        while (!socket.isClosed) runCatching {
            val packet = DatagramPacket(buffer, buffer.size)
            socket.receive(packet)
            if (String(packet.data, 0, packet.length).startsWith("M-SEARCH")) {
                val answer = ("HTTP/1.1 200 OK\r\nUSN: uuid:$groupId\r\n" +
                    "GROUPINFO.SMARTSPEAKER.AUDIO: gc=\"1\"; gid=\"$groupId\"; gname=\"$groupName\"\r\n" +
                    "WEBSOCK.SMARTSPEAKER.AUDIO: $wsUrl\r\nHOUSEHOLD.SMARTSPEAKER.AUDIO: $householdId\r\n\r\n").toByteArray()
                socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
            }
        }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream())
        val out = socket.getOutputStream()
        val headers = generateSequence { input.readHttpLine().takeIf { it.isNotEmpty() } }
            .mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }
            .toMap()
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        val protocol = headers["sec-websocket-protocol"]?.let { "Sec-WebSocket-Protocol: $it\r\n" } ?: ""
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n$protocol\r\n".toByteArray())
        while (true) {
            val first = input.read().takeIf { it >= 0 } ?: return
            val second = input.read()
            val length = when (val l = second and 0x7f) { 126 -> input.readUnsignedShort().toLong(); 127 -> input.readLong(); else -> l.toLong() }
            val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (second and 0x80 != 0) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (first and 0x0f) {
                1 -> synchronized(out) { onCommand(JsonParser.parseString(String(payload)).asJsonArray).forEach { out.sendText(it.toString()) } }
                8 -> { synchronized(out) { out.write(byteArrayOf(0x88.toByte(), 0)) }; return }
                9 -> synchronized(out) { out.write(byteArrayOf(0x8a.toByte(), payload.size.toByte()) + payload) }
            }
        }
    }

    /** Carries out one command and gives the messages that answer it: the response, then any events. */
    @Synchronized
    fun onCommand(message: JsonArray): List<JsonArray> {
        val header = message[0].asJsonObject
        val body = message.takeIf { it.size() > 1 }?.get(1)?.asJsonObject ?: JsonObject()
        val command = header.string("command")
        val replies = ArrayList<JsonArray>()
        fun respond(body: JsonObject? = null) = replies.add(JsonArray().apply {
            add(JsonObject().apply {
                addProperty("namespace", header.string("namespace")); addProperty("response", command)
                addProperty("householdId", householdId); addProperty("groupId", groupId)
                sessionId?.let { addProperty("sessionId", it) }; header.string("cmdId")?.let { addProperty("cmdId", it) }
                addProperty("success", true)
            })
            body?.let { add(it) }
        })
        fun event(namespace: String, type: String, body: JsonObject) = replies.add(JsonArray().apply {
            add(JsonObject().apply {
                addProperty("namespace", namespace); addProperty("type", type); addProperty("householdId", householdId)
                addProperty("groupId", groupId); sessionId?.let { addProperty("sessionId", it) }
            })
            add(body)
        })
        fun status() = event("playback:1", "playbackStatus", JsonObject().apply {
            addProperty("playbackState", if (itemId == null) "PLAYBACK_STATE_IDLE" else if (playing) "PLAYBACK_STATE_PLAYING" else "PLAYBACK_STATE_PAUSED")
            addProperty("positionMillis", position); itemId?.let { addProperty("itemId", it) }
        })
        fun volumeEvent() = event("groupVolume:1", "groupVolume", JsonObject().apply {
            addProperty("volume", volume); addProperty("muted", false); addProperty("fixed", false)
        })
        fun metadata(track: JsonElement?) = event("playbackMetadata:1", "metadataStatus", JsonObject().apply {
            add("currentItem", JsonObject().apply { addProperty("id", itemId); track?.let { add("track", it) } })
        })
        fun moveTo(millis: Long) { positionMillis = millis; since = System.currentTimeMillis() }
        when (command) {
            "createSession", "joinOrCreateSession" -> {
                val joined = command == "joinOrCreateSession" && sessionId != null && body.string("sessionId") == sessionId
                if (!joined) sessionId = UUID.randomUUID().toString()
                respond(JsonObject().apply {
                    addProperty("sessionId", sessionId); addProperty("sessionState", "SESSION_STATE_CONNECTED"); addProperty("sessionCreated", !joined)
                })
            }
            "leaveSession" -> { respond(); sessionId = null; itemId = null; playing = false }
            "loadCloudQueue" -> {
                respond()
                itemId = body.string("itemId"); moveTo(body.get("positionMillis")?.asLong ?: 0); playing = body.get("playOnCompletion")?.asBoolean ?: false
                queue = body.string("queueBaseUrl")?.let { fetchItems(it, body.string("httpAuthorization"), itemId) }.orEmpty()
                status()
                metadata(body.get("trackMetadata")?.takeUnless(JsonElement::isJsonNull) ?: queue.firstOrNull { it.string("id") == itemId }?.get("track"))
            }
            "play" -> { respond(); moveTo(position); playing = itemId != null; status() }
            "pause" -> { respond(); moveTo(position); playing = false; status() }
            "seek" -> { respond(); moveTo(body.get("positionMillis")?.asLong ?: 0); status() }
            "skipToNextTrack", "skipToPreviousTrack" -> {
                respond()
                val next = queue.getOrNull(queue.indexOfFirst { it.string("id") == itemId } + if (command == "skipToNextTrack") 1 else -1)
                if (next != null) { itemId = next.string("id"); moveTo(0) }
                status()
                if (next != null) metadata(next.get("track"))
            }
            "getPlaybackStatus" -> { respond(); status() }
            "setVolume" -> { respond(); volume = body.get("volume")?.asInt?.coerceIn(0, 100) ?: volume; volumeEvent() }
            "setRelativeVolume" -> { respond(); volume = (volume + (body.get("volumeDelta")?.asInt ?: 0)).coerceIn(0, 100); volumeEvent() }
            "getVolume", "getGroupVolume" -> { respond(); volumeEvent() }
            else -> respond()
        }
        return replies
    }

    /** The queue's items around [itemId], as the speaker asks its cloud queue for them (GET itemWindow). */
    private fun fetchItems(baseUrl: String, authorization: String?, itemId: String?): List<JsonObject> = runCatching {
        val connection = URL(baseUrl + "itemWindow?reason=load&itemId=" + URLEncoder.encode(itemId.orEmpty(), "UTF-8")).openConnection()
        authorization?.let { connection.setRequestProperty("Authorization", it) }
        JsonParser.parseString(connection.getInputStream().use { it.readBytes().decodeToString() }).asJsonObject
            .getAsJsonArray("items").map { it.asJsonObject }
    }.getOrDefault(emptyList())

    override fun close() {
        server.close()
        ssdp?.close()
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

    private fun DataInputStream.readHttpLine(): String {
        val line = StringBuilder()
        while (true) {
            val c = read()
            if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private fun OutputStream.sendText(text: String) {
        val bytes = text.toByteArray()
        val length = when {
            bytes.size < 126 -> byteArrayOf(bytes.size.toByte())
            bytes.size < 65536 -> byteArrayOf(126, (bytes.size shr 8).toByte(), bytes.size.toByte())
            else -> byteArrayOf(127) + ByteArray(8) { i -> (bytes.size.toLong() shr (56 - 8 * i)).toByte() }
        }
        write(byteArrayOf(0x81.toByte()) + length + bytes)
        flush()
    }

    private companion object {
        const val SSDP_ADDRESS = "239.255.255.250"
        const val SSDP_PORT = 1900
    }
}
