/*
 * Contract for connecting to a group by address and id, disconnecting, leaving the session and
 * checking connection. Listeners hear of coordinator updates and moves, the coordinator going
 * away, and failures to reach or connect.
 */
package com.fenrenex.app.core.player.syladex

interface GroupManagementInterface {

    fun connect(address: String, groupId: String)

    fun disconnetWsClient()

    fun isConnected(): Boolean

    fun listen(listener: Listener)

    fun unlisten(listener: Listener)

    fun leaveSession()

    interface Listener {
        fun onGroupCoordinatorUpdated(groupName: String)
        fun onGroupCoordinatorMoved(wsAddress: String)
        fun onGroupCoordinatorGone()
        fun onGroupNotReachable()
        fun onGroupUnableToConnect()
    }
}
