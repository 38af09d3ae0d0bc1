/*
 * Contract for connecting to a group by group and household id, tracking and ending that
 * connection, and telling listeners about coordinator changes or connection failures.
 */
package com.fenrenex.player.systems.syladex

interface GroupManagementInterface {
    interface Listener {
        fun onGroupCoordinatorGone()
        fun onGroupCoordinatorMoved(coordinatorId: String)
        fun onGroupCoordinatorUpdated(coordinatorId: String)
        fun onGroupNotReachable()
        fun onGroupUnableToConnect()
    }

    fun connect(groupId: String, householdId: String)
    fun disconnetWsClient()
    fun isConnected(): Boolean
    fun leaveSession()
    fun listen(listener: Listener)
    fun unlisten(listener: Listener)
}
