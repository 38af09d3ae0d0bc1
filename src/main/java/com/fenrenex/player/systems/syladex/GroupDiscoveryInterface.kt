/*
 * Contract for starting and stopping group discovery and pushing updates to listeners as nested
 * string maps.
 */
package com.fenrenex.player.systems.syladex

import java.util.HashMap

interface GroupDiscoveryInterface {
    interface Listener {
        fun onGroupDiscoveryUpdate(groups: HashMap<String, HashMap<String, String>>)
    }

    fun listen(listener: Listener)
    fun start(force: Boolean)
    fun stop(force: Boolean)
    fun unlisten(listener: Listener)
}
