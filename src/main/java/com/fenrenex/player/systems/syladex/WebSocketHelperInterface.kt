package com.fenrenex.player.systems.syladex

/**
 * Socket link to the player. Listener reports connected, unreachable and failed-to-connect as
 * separate events.
 */
interface WebSocketHelperInterface {
    enum class ConnectionState {
        NOT_CONNECTED,
        CONNECTED,
        CONNECTING
    }

    fun send(message: String)

    fun disconnect()

    fun isConnected(): Boolean

    interface Listener {
        /**
         * Called when a connection to the player is established
         */
        fun onPlayerConnected()

        /**
         * Called when the player is not reachable
         */
        fun onPlayerNotReachable()

        /**
         * Called when the connection to the player could not be made
         */
        fun onPlayerUnableToConnect()
    }
}
