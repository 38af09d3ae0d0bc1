/*
 * Handles the result of one asynchronous WebSocket write and logs it. When output is closed, it
 * stores the message on the owning helper for resending after reconnect and tells that helper's
 * listener the player is unreachable.
 */
package com.fenrenex.app.player.syladex;

import android.util.Log;

import org.eclipse.jetty.websocket.api.WriteCallback;

class SendWriteCallback implements WriteCallback {

    final String message;
    final JettyWebSocketHelper owner;

    SendWriteCallback(JettyWebSocketHelper jettyWebSocketHelper, String message) {
        this.owner = jettyWebSocketHelper;
        this.message = message;
    }

    @Override
    public void writeSuccess() {
        Log.d(JettyWebSocketHelper.LOG_TAG, "writeSuccess -> " + message);
    }

    @Override
    public void writeFailed(Throwable x) {
        Log.d(JettyWebSocketHelper.LOG_TAG, "writeFailed -> " + x.getMessage());
        // Matches the exact exception text, so any other write failure is only logged.
        if ("Connection output is closed".equals(x.getMessage())) {
            owner.lastMesssageBeforeLosingSession = message;
            owner.shouldReconnectAfterTimeout = true;

            if (owner.listener != null) {
                owner.listener.onPlayerNotReachable();
            }
        }
    }
}
