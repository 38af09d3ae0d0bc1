/*
 * Contract for starting and stopping group discovery and for registering listeners that get the
 * found groups as maps of string maps keyed by string.
 */
package com.fenrenex.app.core.player.syladex

import java.util.HashMap

interface GroupDiscoveryInterface {

    fun start(isConnected: Boolean)

    fun stop(isConnected: Boolean)

    fun listen(listener: Listener)

    fun unlisten(listener: Listener)

    interface Listener {
        fun onGroupDiscoveryUpdate(groups: HashMap<String, HashMap<String, String>>)
    }
}
