/*
 * Contract for a player connection: connection states, connection outcome callbacks, and
 * disconnect, send and status checks.
 */
package com.fenrenex.app.player.syladex;

public interface WebSocketHelperInterface {
    enum connectionState {NOT_CONNECTED, CONNECTED, CONNECTING}

    interface Listener {
        void onPlayerConnected();
        void onPlayerUnableToConnect();
        void onPlayerNotReachable();
    }

    void disconnect();

    void send(String message);

    boolean isConnected();
}
