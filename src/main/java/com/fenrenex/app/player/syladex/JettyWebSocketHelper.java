/*
 * Holds a WebSocket connection to a Syladex player through a Jetty client set up for TLS, sends
 * control messages and forwards incoming events. The constructor may load a bundled truststore,
 * then starts the client and begins an asynchronous connect. Jetty then calls onConnect,
 * onMessage, onError and onClose on its own threads. send and disconnect push their work onto the
 * client's executor, so session, remoteEndpoint and connState are shared across those threads.
 */
package com.fenrenex.app.player.syladex;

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
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.RemoteEndpoint;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketError;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

@WebSocket(maxTextMessageSize = 64 * 1024)
public class JettyWebSocketHelper implements WebSocketHelperInterface, SyladexApiProcessor.OnPlaybackStatusChangedListener {

    static final String LOG_TAG = JettyWebSocketHelper.class.getSimpleName();
    private static final int CONNECTION_TIMEOUT = 3 * 1000;
    /**
     * Written by SendWriteCallback when a write fails on closed output and replayed by onConnect;
     * only the most recent failed message is kept.
     */
    String lastMesssageBeforeLosingSession;
    private OnPlaybackChangedListener onPlaybackChangedListener;
    private RemoteEndpoint remoteEndpoint;

    /**
     * Customizes each SSLEngine the client creates. It turns client-auth flags on only when the
     * factory asks for them, and narrows cipher suites and protocols to the factory's selection
     * from what the engine supports.
     */
    private final SslContextFactory sslContextFactory = new SslContextFactory(false){
        @Override
        public void customize(SSLEngine sslEngine) {
            SSLParameters sslParams = sslEngine.getSSLParameters();
            sslEngine.setSSLParameters(sslParams);

            if (getWantClientAuth())
            {
                sslEngine.setWantClientAuth(getWantClientAuth());
            }
            if (getNeedClientAuth())
            {
                sslEngine.setNeedClientAuth(getNeedClientAuth());
            }

            sslEngine.setEnabledCipherSuites(selectCipherSuites(
                    sslEngine.getEnabledCipherSuites(),
                    sslEngine.getSupportedCipherSuites()));

            sslEngine.setEnabledProtocols(selectProtocols(
                    sslEngine.getEnabledProtocols(),
                    sslEngine.getSupportedProtocols()));
        }
    };

    private final WebSocketClient client = new WebSocketClient(sslContextFactory);

    /**
     * Set to CONNECTING once connect is issued, and back to NOT_CONNECTED by disconnect or
     * onClose.
     */
    private WebSocketHelperInterface.connectionState connState = WebSocketHelperInterface.connectionState.NOT_CONNECTED;

    private Session session = null;

    /**
     * Written by the thread calling disconnect and read in onConnect on a Jetty thread, hence
     * volatile.
     */
    private volatile boolean disconnectRequested = false;

    private boolean trustOnlySyladexPlayers = true;

    boolean shouldReconnectAfterTimeout = false;

    WebSocketHelperInterface.Listener listener = null;
    private SyladexApiProcessor.Listener eventsListener = null;

    /**
     * Returns before the connection exists; success or failure arrives later through onConnect or
     * onError.
     */
    JettyWebSocketHelper(final Context context, String url, String householdId, String playerId, SyladexApiProcessor.Listener eventsListener, WebSocketHelperInterface.Listener listener) {

        this.listener = listener;
        this.eventsListener = eventsListener;

        try {
            if (!client.isStarted()) {
                if (trustOnlySyladexPlayers) {
                    try {

                        // BKS is the keystore format Android loads from app resources here; the
                        // CAs it holds become the only ones the SSL context trusts.
                        KeyStore trustStore = KeyStore.getInstance("BKS");
                        try (InputStream trustStoreStream = context.getResources().openRawResource(R.raw.syladex_truststore)) {
                            trustStore.load(trustStoreStream, "password".toCharArray());
                        }

                        // Create a TrustManager that trusts the CAs in our KeyStore
                        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                        tmf.init(trustStore);

                        // Create an SSLContext that uses our TrustManager
                        final SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, tmf.getTrustManagers(), null);
                        // Must happen before client.start(), since the context factory is set up
                        // when the client starts.
                        sslContextFactory.setSslContext(sslContext);

                    } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException | IOException e) {
                        // Failure is only logged; the client still starts with whatever SSL
                        // context the factory builds by default.
                        Log.e(LOG_TAG, "There was an error initializing the truststore with the certificate: ", e);
                    }
                }
                client.start();
            }
            ClientUpgradeRequest req = new ClientUpgradeRequest()
            {{
                setSubProtocols("v1.api.smartspeaker.audio");
                setHeader("X-Syladex-Api-Key", "YOUR_SYLADEX_API_KEY");
            }};

            Log.d(LOG_TAG, "Attempting to connect to "+url+"...");
            client.connect(this, URI.create(url), req);
            // Reached only if connect did not throw; on any exception the state stays
            // NOT_CONNECTED and neither listener is told.
            connState = WebSocketHelperInterface.connectionState.CONNECTING;

        } catch (Throwable t) {
            Log.e(LOG_TAG, "Exception while connecting client: " + Log.getStackTraceString(t));
        }
    }

    @Override
    public void disconnect() {

        // With no open session and no connect in progress there is nothing to close, so only the
        // client is stopped.
        if (!isConnected()) {
            new Thread(this::stopClient).start();
            return;
        }

        Log.d(LOG_TAG, "Closing connection...");
        // Set before closing, so an onConnect that arrives later for a connect still in flight
        // closes that session at once.
        disconnectRequested = true;
        connState = WebSocketHelperInterface.connectionState.NOT_CONNECTED;

        client.getExecutor().execute(() -> {
            try {
                if (session != null) {
                    session.close();
                    session = null;
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            }
            // A separate thread is used because this lambda runs on the client's own executor, and
            // stopping the client shuts that executor down.
            new Thread(this::stopClient).start();
        });
    }

    private void stopClient() {
        try {
            client.stop();
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void send(final String message) {

        // Runs on the client's executor so the caller never blocks; if no session is open yet, the
        // message is neither sent nor kept.
        client.getExecutor().execute(() -> {

            Log.d(LOG_TAG, "Sending -> "+message);

            if (session != null && remoteEndpoint != null) {

                // The write is asynchronous; SendWriteCallback logs the outcome and, on closed
                // output, records this message for resending.
                remoteEndpoint.sendString(message, new SendWriteCallback(this, message));
            }
        });
    }

    @Override
    public boolean isConnected() {
        // CONNECTING counts as connected, so disconnect during a handshake takes the closing path
        // and sets disconnectRequested.
        return (session != null && session.isOpen()) || (connState == WebSocketHelperInterface.connectionState.CONNECTING);
    }

    @OnWebSocketClose
    public void onClose(int statusCode, String reason) {
        Log.d(LOG_TAG, "Connection successfully closed: " + statusCode + " - " + reason);
        connState = WebSocketHelperInterface.connectionState.NOT_CONNECTED;
    }

    @OnWebSocketConnect
    public void onConnect(Session session) {

        Log.d(LOG_TAG, "Successfully connected to  " + session.getRemoteAddress().toString());

        // disconnect ran while this connect was in flight, so the new session is closed and never
        // stored.
        if (disconnectRequested) {
            session.close();
            return;
        }

        // Zero disables Jetty's idle timeout, so a quiet connection is not dropped.
        session.setIdleTimeout(0);

        this.session = session;
        this.remoteEndpoint = session.getRemote();

        listener.onPlayerConnected();

        // Example: a send fails with "Connection output is closed", so the callback stores that
        // message and sets the flag. The next onConnect re-sends it once and clears the flag.
        if (shouldReconnectAfterTimeout && lastMesssageBeforeLosingSession != null) {
            send(lastMesssageBeforeLosingSession);
            shouldReconnectAfterTimeout = false;
        }
    }

    @OnWebSocketMessage
    public void onMessage(String message) {
        Log.d(LOG_TAG, "Receiving <- " + message);

        if (eventsListener != null) {
            // Passing this as the playback listener routes status events back through
            // onPlaybackStatusChanged to onPlaybackChangedListener.
            SyladexApiProcessor.parseJSONEvent(message, eventsListener, this);
        }
    }

    @OnWebSocketError
    public void onError(Session session, Throwable t) {

        // Every Jetty error is reported as unable to connect, whether it came during the handshake
        // or on an open session.
        if (listener != null) {
            listener.onPlayerUnableToConnect();
        }
    }

    public OnPlaybackChangedListener getOnPlaybackChangedListener() {
        return onPlaybackChangedListener;
    }

    public void setOnPlaybackChangedListener(OnPlaybackChangedListener onPlaybackChangedListener) {
        this.onPlaybackChangedListener = onPlaybackChangedListener;
    }

    @Override
    public void onPlaybackStatusChanged(EventBody eventBody) {
        if (onPlaybackChangedListener != null) {
            onPlaybackChangedListener.onPlaybackChanged(eventBody);
        }
    }
}
