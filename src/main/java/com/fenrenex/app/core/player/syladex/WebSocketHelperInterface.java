/*
 * Common contract for player WebSocket helpers, with a connection state enum and a listener for
 * connection and reachability changes.
 */
package com.fenrenex.app.core.player.syladex;

public interface WebSocketHelperInterface {

    void disconnect();
    void send(String message);
    boolean isConnected();

    enum connectionState {
        NOT_CONNECTED,
        CONNECTED,
        CONNECTING
    }

    public interface Listener {
        void onPlayerConnected();
        void onPlayerUnableToConnect();
        void onPlayerNotReachable();
    }
}
