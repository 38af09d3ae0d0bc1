/*
 * Discovery contract: listeners get group maps of string attributes, and start and stop take the
 * connection flag.
 */
package com.fenrenex.app.player.syladex

import java.util.HashMap

interface GroupDiscoveryInterface {
    interface Listener {
        fun onGroupDiscoveryUpdate(groups: HashMap<String, HashMap<String, String>>)
    }

    fun listen(listener: Listener)
    fun unlisten(listener: Listener)
    fun start(isConnected: Boolean)
    fun stop(isConnected: Boolean)
}
