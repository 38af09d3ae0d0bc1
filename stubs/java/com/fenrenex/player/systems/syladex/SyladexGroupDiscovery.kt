// Stand-in for the speaker group discovery (a device search on the local network, which the tree
// lacks): no speaker answers on this machine, so each started search reports an empty set of groups.
package com.fenrenex.player.systems.syladex

import java.util.HashMap

class SyladexGroupDiscovery : GroupDiscoveryInterface {
    private val listeners = mutableSetOf<GroupDiscoveryInterface.Listener>()
    private val groups = HashMap<String, HashMap<String, String>>()
    private var running = false

    override fun listen(listener: GroupDiscoveryInterface.Listener) {
        listeners.add(listener)
    }

    override fun unlisten(listener: GroupDiscoveryInterface.Listener) {
        listeners.remove(listener)
    }

    /** A search already running is restarted only when forced. */
    override fun start(force: Boolean) {
        if (running && !force) return
        running = true
        listeners.toList().forEach { it.onGroupDiscoveryUpdate(HashMap(groups)) }
    }

    override fun stop(force: Boolean) {
        running = false
    }
}
