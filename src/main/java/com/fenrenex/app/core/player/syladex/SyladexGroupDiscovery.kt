package com.fenrenex.app.core.player.syladex

import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.SocketTimeoutException
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

private const val SSDP_ADDRESS = "239.255.255.250"
private const val SSDP_PORT = 1900
private const val SEARCH_WINDOW_MILLIS = 3000
private const val GROUP_INFO_HEADER = "GROUPINFO.SMARTSPEAKER.AUDIO"

/**
 * Finds the speaker groups on the local network by SSDP: it multicasts a search, reads the answers
 * that carry the speakers' group header, and hands every group found so far to the listeners. An
 * entry holds the answer's headers by upper-case name plus the group header's gc, gid and gname;
 * the coordinator of a group answers with gc=1.
 */
class SyladexGroupDiscovery : GroupDiscoveryInterface {

    private val listeners = CopyOnWriteArrayList<GroupDiscoveryInterface.Listener>()
    private val groups = HashMap<String, HashMap<String, String>>()

    @Volatile
    private var searchThread: Thread? = null

    override fun start(isConnected: Boolean) {
        if (!isConnected || searchThread != null) return
        searchThread = Thread(::search, "SyladexGroupDiscovery").apply { isDaemon = true; start() }
    }

    override fun stop(isConnected: Boolean) {
        searchThread?.interrupt()
        searchThread = null
    }

    override fun listen(listener: GroupDiscoveryInterface.Listener) {
        listeners.add(listener)
    }

    override fun unlisten(listener: GroupDiscoveryInterface.Listener) {
        listeners.remove(listener)
    }

    private fun search() {
        val request = ("M-SEARCH * HTTP/1.1\r\nHOST: $SSDP_ADDRESS:$SSDP_PORT\r\nMAN: \"ssdp:discover\"\r\n" +
            "MX: 1\r\nST: ssdp:all\r\n\r\n").toByteArray()
        try {
            MulticastSocket().use { socket ->
                socket.soTimeout = SEARCH_WINDOW_MILLIS
                val group = InetAddress.getByName(SSDP_ADDRESS)
                while (!Thread.currentThread().isInterrupted) {
                    socket.send(DatagramPacket(request, request.size, group, SSDP_PORT))
                    val buffer = ByteArray(2048)
                    try {
                        while (true) {
                            val packet = DatagramPacket(buffer, buffer.size)
                            socket.receive(packet)
                            onAnswer(String(packet.data, 0, packet.length))
                        }
                    } catch (e: SocketTimeoutException) {
                        // The search window is over; search again.
                    }
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "Speaker group discovery stopped")
        }
    }

    private fun onAnswer(answer: String) {
        val entry = HashMap<String, String>()
        answer.split("\r\n").drop(1).forEach { line ->
            val colon = line.indexOf(':')
            if (colon > 0) entry[line.substring(0, colon).trim().uppercase()] = line.substring(colon + 1).trim()
        }
        val groupInfo = entry[GROUP_INFO_HEADER] ?: return
        groupInfo.split(';').forEach { pair ->
            val equals = pair.indexOf('=')
            if (equals > 0) entry[pair.substring(0, equals).trim()] = pair.substring(equals + 1).trim().trim('"')
        }
        if (entry["gid"] == null) return
        // Each speaker answers for itself, so a group's members are kept apart by their USN.
        val id = entry["USN"] ?: entry.getValue("gid")
        val snapshot = synchronized(groups) {
            if (groups[id] == entry) return
            groups[id] = entry
            HashMap(groups)
        }
        listeners.forEach { it.onGroupDiscoveryUpdate(snapshot) }
    }
}
