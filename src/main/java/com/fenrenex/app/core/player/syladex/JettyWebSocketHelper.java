package com.fenrenex.app.core.player.syladex;

import android.content.Context;
import android.util.Log;

import com.fenrenex.app.R;
import com.syladex.controlapi.processor.EventBody;
import com.syladex.controlapi.processor.SyladexApiProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.RemoteEndpoint;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WriteCallback;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketError;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
 * Handles WebSocket communications with SyladexApiProcessor and the Syladex Player.
 */
@SuppressWarnings("FieldCanBeLocal")
@WebSocket(maxTextMessageSize = 64 * 1024)
public class JettyWebSocketHelper implements WebSocketHelperInterface, SyladexApiProcessor.OnPlaybackStatusChangedListener {

    private static final int CONNECTION_TIMEOUT = 3000;

    private static final String LOG_TAG = JettyWebSocketHelper.class.getSimpleName();

    private final SslContextFactory sslContextFactory = new SslContextFactory(false) {
        @Override
        public void customize(SSLEngine sslEngine) {
            sslEngine.setSSLParameters(sslEngine.getSSLParameters());
            if (getWantClientAuth()) {
                sslEngine.setWantClientAuth(getWantClientAuth());
            }
            if (getNeedClientAuth()) {
                sslEngine.setNeedClientAuth(getNeedClientAuth());
            }
            selectCipherSuites(sslEngine.getEnabledCipherSuites(), sslEngine.getSupportedCipherSuites());
            sslEngine.setEnabledCipherSuites(getSelectedCipherSuites());
            selectProtocols(sslEngine.getEnabledProtocols(), sslEngine.getSupportedProtocols());
            sslEngine.setEnabledProtocols(getSelectedProtocols());
        }
    };

    private final WebSocketClient client = new WebSocketClient(sslContextFactory);

    private OnPlaybackChangedListener onPlaybackChangedListener;

    private String lastMesssageBeforeLosingSession;

    private connectionState connState = connectionState.NOT_CONNECTED;

    private Session session = null;

    private boolean trustOnlySyladexPlayers = true;

    private boolean shouldReconnectAfterTimeout = false;

    private RemoteEndpoint remoteEndpoint;

    private Listener listener = null;

    private SyladexApiProcessor.Listener eventsListener;

    /**
     * Starts the WebSocket client if needed and begins connecting to the player at the given address.
     *
     * @param context         Context used to open the Truststore file.
     * @param wsAddress       Secure WebSocket URI of the player.
     * @param groupId         Group ID of the player.
     * @param householdId     Household ID of the player.
     * @param eventsListener  Listener for events parsed by SyladexApiProcessor.
     * @param playerlistener  Listener to notify callers upon player status change.
     */
    JettyWebSocketHelper(Context context, String wsAddress, String groupId, final String householdId, SyladexApiProcessor.Listener eventsListener, Listener playerlistener) {

        listener = playerlistener;
        this.eventsListener = eventsListener;

        try {
            // Start the client only if it is not running yet.
            if (!client.isStarted()) {
                // Enable SSL only with syladex player's certificates.

                if (trustOnlySyladexPlayers) {
                    try {
                        KeyStore trusted = KeyStore.getInstance("BKS");
                        try (InputStream truststore = context.getResources().openRawResource(R.raw.syladex_truststore)) {
                            trusted.load(truststore, "password".toCharArray());
                        }
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        tmf.init(trusted);
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, tmf.getTrustManagers(), null);
                        this.sslContextFactory.setSslContext(sslContext);

                    } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException | IOException e) {
                        Log.e(LOG_TAG, "There was an error initializing the truststore with the certificate: ", e);
                    }
                }
                client.start();
            }

            // Provide the correct SubProtocols and Headers that are needed to handshake with the player.
            ClientUpgradeRequest upgradeRequest = new ClientUpgradeRequest() {
                {
                    setSubProtocols("v1.api.smartspeaker.audio");
                    setHeader("X-Syladex-Api-Key", "YOUR_SYLADEX_API_KEY");
                }
            };

            // Connect the client to the player.
            Log.d(LOG_TAG, "Attempting to connect to " + wsAddress + "..." );
            connState = connectionState.CONNECTING;
            client.connect(this, URI.create(wsAddress), upgradeRequest);

        } catch (Throwable err) {
            connState = connectionState.NOT_CONNECTED;
            Log.e(LOG_TAG, "Exception while connecting client: " + Log.getStackTraceString(err));
        }

    }

    /**
     * Should disconnect and reset anything related to the link with the player.
     */
    @Override
    public void disconnect() {
        if (isConnected()) {
            Log.d(LOG_TAG, "Closing connection...");
            this.connState = connectionState.NOT_CONNECTED;

            client.getExecutor().execute(() -> {
                try {
                    if (session != null) {
                        session.close(); // disconnects both ends.
                        this.session = null;
                    }
                } catch (Exception err) {
                    Log.e(LOG_TAG, Log.getStackTraceString(err));
                }
            });
        }
        new Thread(() -> {
            try {
                client.stop();
            } catch (Exception err) {
                Log.e(LOG_TAG, Log.getStackTraceString(err));
            }
        }).start();
    }

    /**
     * Sends a String to the player on the client's executor.
     *
     * @param message The command to be sent in a String.
     */
    @Override
    public void send(final String message) {
        // After disconnect() has stopped the client, its executor rejects work; the message is dropped.
        if (!client.isRunning()) {
            return;
        }
        client.getExecutor().execute(() -> {
            Log.d(LOG_TAG, "Sending -> " + message);
            if (session != null && remoteEndpoint != null) {
                remoteEndpoint.sendString(message, new WriteCallback() {
                    @Override
                    public void writeSuccess() {
                        Log.d(LOG_TAG, "writeSuccess -> " + message);
                    }

                    @Override
                    public void writeFailed(Throwable x) {
                        Log.d(LOG_TAG, "writeFailed -> " + x.getMessage());
                        if ("Connection output is closed".equals(x.getMessage())) {
                            lastMesssageBeforeLosingSession = message;
                            shouldReconnectAfterTimeout = true;

                            if (listener != null) {
                                listener.onPlayerNotReachable();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Should return the current connection status as a boolean.
     *
     * @return true if connected, false if not connected.
     */
    @Override
    public boolean isConnected() {
        return (session != null && session.isOpen()) || connState == connectionState.CONNECTING;
    }

    /**
     * Callback triggered once the WebSocket connection closes.
     *
     * @param statusCode  response code
     * @param reason      response string
     */
    @OnWebSocketClose
    public void onClose(int statusCode, String reason) {
        connState = connectionState.NOT_CONNECTED;
        Log.d(LOG_TAG, "Connection successfully closed: " + statusCode + " - " + reason);
    }

    /**
     * Callback triggered every time a connection is successfully established.
     *
     * @param session WebSocket session associated with the newly connected remote endpoint.
     */
    @OnWebSocketConnect
    public void onConnect(org.eclipse.jetty.websocket.api.Session session) {
        Log.d(LOG_TAG, "Successfully connected to  " + session.getRemoteAddress().toString());

        session.setIdleTimeout(0l);
        this.session = session;
        this.remoteEndpoint = session.getRemote();
        this.listener.onPlayerConnected();

        if (shouldReconnectAfterTimeout && lastMesssageBeforeLosingSession != null) {
            send(lastMesssageBeforeLosingSession);
            shouldReconnectAfterTimeout = false;
        }
    }

    /**
     * Callback triggered every time the player or SyladexApiProcessor sends a message.
     *
     * @param msg    Message received.
     */
    @OnWebSocketMessage
    public void onMessage(String msg) {
        Log.d(LOG_TAG, "Receiving <- " + msg);
        if (this.eventsListener != null) {
            SyladexApiProcessor.parseJSONEvent(msg, this.eventsListener, this);
        }
    }

    @OnWebSocketError
    public void onError(Session sess, Throwable t) {
        connState = connectionState.NOT_CONNECTED;
        if (listener != null) {
            listener.onPlayerUnableToConnect();
        }
    }

    @Override
    public void onPlaybackStatusChanged(EventBody playbackStatus) {
        if (onPlaybackChangedListener != null) {
            onPlaybackChangedListener.onPlaybackChanged(playbackStatus);
        }
    }

    public OnPlaybackChangedListener getOnPlaybackChangedListener() {
        return onPlaybackChangedListener;
    }

    public void setOnPlaybackChangedListener(OnPlaybackChangedListener onPlaybackChangedListener) {
        this.onPlaybackChangedListener = onPlaybackChangedListener;
    }

}
