/*
 * Contract for a group connection: connect with an address and a group id, then listeners hear
 * about coordinator updates, moves to a new websocket address, loss, and failures to connect or
 * reach the group.
 */
package com.fenrenex.app.player.syladex

interface GroupManagementInterface {
    interface Listener {
        fun onGroupCoordinatorUpdated(groupName: String)
        fun onGroupCoordinatorGone()
        fun onGroupCoordinatorMoved(wsAddress: String)
        fun onGroupUnableToConnect()
        fun onGroupNotReachable()
    }

    fun connect(address: String, groupId: String)
    fun disconnetWsClient()
    fun listen(listener: Listener)
    fun unlisten(listener: Listener)
    fun isConnected(): Boolean
    fun leaveSession()
}
