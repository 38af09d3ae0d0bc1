/*
 * The client side of a TLS WebSocket link to a player, built on Jetty's WebSocketClient. The
 * constructor injects fields, loads a bundled truststore into the SSL context, starts the client
 * and begins an asynchronous connect, marking the state CONNECTING. Jetty then calls back
 * onConnect, onMessage, onError and onClose on this object. connState, session and remoteEndpoint
 * are shared by those callbacks, the caller's thread and the client's executor. send queues writes
 * on the executor, and a write that fails because output is closed is kept so that a later
 * onConnect on this helper sends it again.
 */
package com.fenrenex.player.systems.syladex;

import javax.inject.Inject;
import credentials.EnvironmentSettings;

import android.content.Context;
import android.util.Log;

import app.playback2.StringIds;

import com.syladex.controlapi.listener.OnCommandErrorListener;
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
import org.eclipse.jetty.websocket.api.WriteCallback;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketError;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

import player.PlayerComponentProvider;

/**
 * Caps text messages at 1024 * 64 = 65536, and lets Jetty find the annotated callback methods on
 * this class.
 */
@WebSocket(maxTextMessageSize = 1024 * 64)
public class JettyWebSocketHelper implements WebSocketHelperInterface, SyladexApiProcessor.OnPlaybackStatusChangedListener {

    private static final String LOG_TAG = JettyWebSocketHelper.class.getSimpleName();

    private final WebSocketClient client;
    @Inject
    EnvironmentSettings apiKeysProvider;
    /**
     * Set only by a failed write whose output was closed. It is read together with
     * shouldReconnectAfterTimeout in onConnect.
     */
    private String lastMesssageBeforeLosingSession;
    private static final int CONNECTION_TIMEOUT = 3000;
    private RemoteEndpoint remoteEndpoint;
    private Session session;
    /**
     * Engine hook. It writes back the engine's own SSL parameters and turns on client auth only
     * when the factory asks for it. It then narrows cipher suites and protocols to what the
     * factory selects from the engine's enabled and supported lists.
     */
    private final SslContextFactory sslContextFactory = new SslContextFactory(false) {
        @Override
        public void customize(SSLEngine sslEngine) {
            final SSLParameters sslParams = sslEngine.getSSLParameters();

            sslEngine.setSSLParameters(sslParams);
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

    private WebSocketHelperInterface.Listener listener;
    private OnCommandErrorListener onCommandErrorListener;
    /**
     * Set to true in the constructor and never changed in the shown code, so the truststore branch
     * runs whenever the client has not been started yet.
     */
    private boolean trustOnlySyladexPlayers;
    private OnPlaybackChangedListener onPlaybackChangedListener;
    private SyladexApiProcessor.Listener eventsListener;
    /**
     * Only NOT_CONNECTED and CONNECTING are ever assigned. onConnect leaves CONNECTING in place,
     * so the state stays CONNECTING after a handshake until onClose, onError or disconnect resets
     * it.
     */
    private ConnectionState connState;
    private boolean shouldReconnectAfterTimeout;

    public JettyWebSocketHelper(Context context, final String url, final String traceId, final String apiKey,
                                SyladexApiProcessor.Listener eventsListener,
                                WebSocketHelperInterface.Listener listener,
                                OnCommandErrorListener onCommandErrorListener) {
        this.trustOnlySyladexPlayers = true;
        this.connState = ConnectionState.NOT_CONNECTED;
        this.session = null;
        this.shouldReconnectAfterTimeout = false;
        ((PlayerComponentProvider) context.getApplicationContext()).playerComponent().inject(this);
        // The client keeps this sslContextFactory, so the SSL context set below applies as long as
        // it is set before client.start().
        this.client = new WebSocketClient(this.sslContextFactory);
        this.listener = listener;
        this.onCommandErrorListener = onCommandErrorListener;
        this.eventsListener = eventsListener;

        try {
            if (!client.isStarted()) {
                if (trustOnlySyladexPlayers) {
                    // Trust only the certificates from the bundled truststore
                    try {
                        // The truststore is a BKS keystore read from a raw resource.
                        // try-with-resources closes the stream even if load throws.
                        KeyStore keyStore = KeyStore.getInstance("BKS");
                        try (InputStream truststore = context.getResources().openRawResource(StringIds.syladexTruststore)) {
                            keyStore.load(truststore, "password".toCharArray());
                        }
                        // A trust manager built only from this keystore accepts server chains that
                        // lead to its certificates, not to the system's default ones.
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        tmf.init(keyStore);

                        SSLContext sc = SSLContext.getInstance("TLS");
                        // With no key managers, the client presents no certificate of its own. A
                        // null SecureRandom selects the default source.
                        sc.init(null, tmf.getTrustManagers(), null);
                        sslContextFactory.setSslContext(sc);
                    } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException | IOException e) {
                        // If loading fails, setSslContext is never called. The error is only
                        // logged, and the client still starts and connects.
                        Log.e(LOG_TAG, "There was an error initializing the truststore with the certificate: ", e);
                    }
                }
                client.start();
            }
            // A double-brace subclass. Its initializer requests the subprotocol and sends the
            // injected app id as an API key header on the upgrade request, which is why injection
            // must come first.
            ClientUpgradeRequest request = new ClientUpgradeRequest() {
                {
                    setSubProtocols("v1.api.smartspeaker.audio");
                    setHeader("X-Syladex-Api-Key", apiKeysProvider.getAppId());
                }
            };
            Log.d(LOG_TAG, "Attempting to connect to " + url + "...");

            // connect() does not wait for the handshake. CONNECTING marks the gap until onConnect
            // supplies the session, and is set first so a quick onError or onClose can clear it.
            connState = ConnectionState.CONNECTING;
            client.connect(this, URI.create(url), request);
        } catch (Throwable t) {
            // Any failure in setup, start or connect lands here. The helper ends NOT_CONNECTED,
            // and no listener is told.
            connState = ConnectionState.NOT_CONNECTED;
            Log.e(LOG_TAG, "Exception while connecting client: " + Log.getStackTraceString(t));
        }
    }

    @Override
    public void disconnect() {
        // If nothing is open or pending, only the client is stopped.
        if (!isConnected()) {
            stopClient();
            return;
        }
        Log.d(LOG_TAG, "Closing connection...");
        connState = ConnectionState.NOT_CONNECTED;
        // The session is closed on the client's executor, not on the caller's thread. It is then
        // set to null so isConnected stops seeing it.
        client.getExecutor().execute(() -> {
            try {
                if (session != null) {
                    session.close();
                    session = null;
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, Log.getStackTraceString(ex));
            }
        });
        stopClient();
    }

    /**
     * Stops the client and its thread pool on a thread of their own; each connect makes a new
     * helper, so a helper left running would keep its threads.
     */
    private void stopClient() {
        new Thread(() -> {
            try {
                client.stop();
            } catch (Exception ex) {
                Log.e(LOG_TAG, Log.getStackTraceString(ex));
            }
        }).start();
    }

    public OnPlaybackChangedListener getOnPlaybackChangedListener() {
        return onPlaybackChangedListener;
    }

    @Override
    public boolean isConnected() {
        // A connect still in flight counts as connected. Because connState stays CONNECTING after
        // onConnect, this remains true until a close, an error or disconnect changes it.
        return ((session != null) && session.isOpen()) || (connState == ConnectionState.CONNECTING);
    }

    @OnWebSocketClose
    public void onClose(int statusCode, String reason) {
        // session is not cleared here, so after a close isConnected falls back to
        // session.isOpen().
        connState = ConnectionState.NOT_CONNECTED;
        Log.d(LOG_TAG, "Connection successfully closed: " + statusCode + " - " + reason);
    }

    @OnWebSocketConnect
    public void onConnect(Session session) {
        Log.d(LOG_TAG, "Successfully connected to  " + session.getRemoteAddress().toString());
        // An idle timeout of 0 means Jetty never closes the link for being quiet.
        session.setIdleTimeout(0);
        this.session = session;
        // session and remoteEndpoint are set before the listener is told, so a send made from
        // onPlayerConnected can write.
        remoteEndpoint = session.getRemote();
        listener.onPlayerConnected();
        // Replays the message whose write found output closed. The flag is cleared once the
        // message is queued, so it is resent only once per failure.
        if (shouldReconnectAfterTimeout && lastMesssageBeforeLosingSession != null) {
            send(lastMesssageBeforeLosingSession);
            shouldReconnectAfterTimeout = false;
        }
    }

    @OnWebSocketError
    public void onError(Session session, Throwable cause) {
        // session is not cleared here. onPlayerUnableToConnect fires for every error, including
        // errors after a connection was made.
        connState = ConnectionState.NOT_CONNECTED;
        if (listener != null) {
            listener.onPlayerUnableToConnect();
        }
    }

    @OnWebSocketMessage
    public void onMessage(String message) {
        Log.d(LOG_TAG, "Receiving <- " + message);
        // Each step runs only if its listener was supplied, and command errors are checked before
        // the event is parsed.
        if (onCommandErrorListener != null) {
            SyladexApiProcessor.checkAndEmitJSONEventCommandErrors(message, onCommandErrorListener);
        }
        if (eventsListener != null) {
            // Passing this as the playback-status listener routes playback events to
            // onPlaybackStatusChanged and on to onPlaybackChangedListener.
            SyladexApiProcessor.parseJSONEvent(message, eventsListener, this);
        }
    }

    @Override
    public void onPlaybackStatusChanged(EventBody eventBody) {
        // Playback events are dropped until setOnPlaybackChangedListener has been called.
        if (onPlaybackChangedListener != null) {
            onPlaybackChangedListener.onPlaybackChanged(eventBody);
        }
    }

    @Override
    public void send(final String message) {
        // After disconnect() has stopped the client, its executor rejects work; the message is dropped.
        if (!client.isRunning()) {
            return;
        }
        // The write runs on the executor, so send returns at once. If session or remoteEndpoint is
        // still null when it runs, for example before onConnect, the message is skipped and not
        // saved for a resend.
        client.getExecutor().execute(() -> {
            Log.d(LOG_TAG, "Sending -> " + message);
            if (session != null && remoteEndpoint != null) {
                remoteEndpoint.sendString(message, new WriteCallback() {
                    @Override
                    public void writeFailed(Throwable e) {
                        Log.d(LOG_TAG, "writeFailed -> " + e.getMessage());
                        // Only this exact error text arms a resend: the message is kept and the
                        // flag set for the next onConnect. Any other failure is only logged.
                        if ("Connection output is closed".equals(e.getMessage())) {
                            lastMesssageBeforeLosingSession = message;
                            shouldReconnectAfterTimeout = true;
                            if (listener != null) {
                                listener.onPlayerNotReachable();
                            }
                        }
                    }

                    @Override
                    public void writeSuccess() {
                        Log.d(LOG_TAG, "writeSuccess -> " + message);
                    }
                });
            }
        });
    }

    public void setOnPlaybackChangedListener(OnPlaybackChangedListener onPlaybackChangedListener) {
        this.onPlaybackChangedListener = onPlaybackChangedListener;
    }

}
