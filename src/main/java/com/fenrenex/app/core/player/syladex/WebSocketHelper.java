/*
 * Opens a TLS WebSocket to a Syladex player with the AndroidAsync client, trusting only
 * certificates found in a bundled truststore. The constructor stores the address, ids and
 * listeners, then starts connecting at once. onCompleted receives the socket, subscribes to
 * playback, metadata and group volume events, and routes incoming text to SyladexApiProcessor.
 * Connection state lives in connState and socket, which isConnected, send and disconnect all read.
 */
package com.fenrenex.app.core.player.syladex;

import android.content.Context;
import android.util.Log;

import com.fenrenex.app.R;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;
import com.syladex.controlapi.playback.Subscribe;
import com.syladex.controlapi.processor.EventBody;
import com.syladex.controlapi.processor.MessageInterface;
import com.syladex.controlapi.processor.SyladexApiProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class WebSocketHelper implements AsyncHttpClient.WebSocketConnectCallback, WebSocketHelperInterface, SyladexApiProcessor.OnPlaybackStatusChangedListener {

    /**
     * Request timeout in milliseconds applied while the connection is being set up.
     */
    private static final int CONNECTION_TIMEOUT = 3000;
    private static final String LOG_TAG = WebSocketHelper.class.getSimpleName();
    private final AsyncHttpClient client = AsyncHttpClient.getDefaultInstance();
    private connectionState connState = connectionState.NOT_CONNECTED;
    private final String wsAddress;
    private Context context;
    /**
     * Stays null until onCompleted succeeds, and becomes null again after disconnect; send and
     * isConnected rely on that.
     */
    private WebSocket socket;
    private SyladexApiProcessor.Listener eventsListener;
    private final String groupId;
    private final String householdId;

    private Listener listener;

    /**
     * Every field is assigned before connectWebSocket runs, because it reads context and
     * wsAddress, and its completion callback reads the ids and listeners.
     */
    WebSocketHelper(String wsAddress, String groupId, String householdId, SyladexApiProcessor.Listener eventsListener, Listener playerlistener, Context context) {
        this.wsAddress = wsAddress;
        this.eventsListener = eventsListener;
        this.groupId = groupId;
        this.householdId = householdId;
        this.listener = playerlistener;
        this.context = context;
        connectWebSocket();
    }

    @Override
    public void disconnect() {
        // With no socket yet, as while a connection is still pending, nothing is closed, and a
        // later successful onCompleted still sets up the socket.
        if (socket != null) {
            connState = connectionState.NOT_CONNECTED;
            socket.close();
            socket = null;
        }
    }

    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        // On failure the state returns to NOT_CONNECTED and the listener, if any, is told the
        // connection could not be made.
        if (ex != null) {
            connState = connectionState.NOT_CONNECTED;
            ex.printStackTrace();
            if (listener != null) listener.onPlayerUnableToConnect();
            return;
        }

        // socket must be set before the subscriptions below, because send drops any message while
        // socket is null.
        connState = connectionState.CONNECTED;
        socket = webSocket;

        // Subscribes to playback, playback metadata and group volume events, each stamped with
        // this helper's household and group ids by sendMessage.
        sendMessage(new Subscribe());
        sendMessage(new com.syladex.controlapi.playbackmetadata.Subscribe());
        sendMessage(new com.syladex.controlapi.groupvolume.Subscribe());

        // Incoming text is parsed as events for eventsListener, with this helper passed as the
        // playback status listener.
        webSocket.setStringCallback(message -> {
            Log.d(LOG_TAG, message);
            SyladexApiProcessor.parseJSONEvent(message, eventsListener, this);
        });

        // Binary frames carry nothing this helper uses; each received buffer is recycled right
        // away.
        webSocket.setDataCallback((emitter, bb) -> bb.recycle());

        listener.onPlayerConnected();
    }

    @Override
    public void onPlaybackStatusChanged(EventBody status) {

    }

    @Override
    public void send(String message) {
        // Messages sent before the connection completes or after disconnect are dropped without
        // notice.
        if (socket != null) {
            socket.send(message);
        }
    }

    private void sendMessage(MessageInterface message) {
        // The ids are written into the message's own header, so the serialized command carries the
        // player's household and group.
        message.getHeader().setHouseholdId(householdId);
        message.getHeader().setGroupId(groupId);

        send(SyladexApiProcessor.genJsonCommand(message.getHeader(), message.getBody()));
    }

    /**
     * Loads the Syladex truststore and starts the WebSocket connection to the player.
     */
    private void connectWebSocket() {
        // Any failure while loading the truststore or building the TLS context is only logged: no
        // request is made, connState keeps its previous value, and the listener is not notified.
        try {
            // We load the certificate from the resources and create a truststore
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = context.getResources().openRawResource(R.raw.syladex_truststore)) {
                trusted.load(in, "password".toCharArray());
            }

            // Load the certificate into a trust manager factory then initialize an SSL context with the certificate
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            // Set the SSL Socket middleware context, trust managers and hostname verifier
            client.getSSLSocketMiddleware().setSSLContext(sslContext);
            // Trust managers and the hostname verifier are set alongside the context, so the
            // client's SSL middleware checks the player's certificate against the bundled
            // truststore.
            client.getSSLSocketMiddleware().setTrustManagers(tmf.getTrustManagers());
            client.getSSLSocketMiddleware().setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            // Build the request from the WebSocket address, using the matching HTTP scheme.
            AsyncHttpGet req = new AsyncHttpGet(wsAddress.replace("ws://", "http://").replace("wss://", "https://"));

            // Set a timeout for the connection process - CONNECTION_TIMEOUT
            req.setTimeout(CONNECTION_TIMEOUT);
            req.addHeader("Sec-WebSocket-Protocol", "v1.api.smartspeaker.audio");
            req.addHeader("X-Syladex-Api-Key", "YOUR_SYLADEX_API_KEY");

            // Set before the request is issued, so isConnected reports true while the handshake is
            // in flight; onCompleted later moves it to CONNECTED or NOT_CONNECTED.
            connState = connectionState.CONNECTING;
            client.websocket(req, null, this);

        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException | IOException e) {
            Log.e(LOG_TAG, "There was an error initializing the truststore with the certificate", e);
        }
    }

    @Override
    public boolean isConnected() {
        // An existing socket decides by whether it is open; without one, only a pending connection
        // counts, so after disconnect, which nulls the socket and sets NOT_CONNECTED, the result
        // is false.
        if (socket != null) {
            return socket.isOpen();
        } else {
            return connState == connectionState.CONNECTING;
        }
    }

    public void listen(Listener listener) {
        this.listener = listener;
    }

    public void unlisten(Listener listener) {
        // Identity check: a caller can only clear the listener it registered, so removing an old
        // listener does not drop a newer one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}
