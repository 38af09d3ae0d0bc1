/*
 * Opens a TLS WebSocket to a speaker control endpoint as soon as it is constructed, then
 * subscribes to playback, playback metadata and group volume events for one household and group.
 * Incoming text frames are logged and handed to SyladexApiProcessor, which dispatches parsed
 * events to the events listener supplied at construction. Connection outcomes go to a single
 * replaceable Listener via onPlayerConnected or onPlayerUnableToConnect. State lives in socket and
 * connState: socket is set only once a connection completes, and connState tracks the connecting
 * phase so isConnected can answer before a socket exists.
 */
package com.fenrenex.app.player.syladex;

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
    private static final String LOG_TAG = WebSocketHelper.class.getSimpleName();

    private static final int CONNECTION_TIMEOUT = 3000; // 3 seconds

    /**
     * The library's shared default client; the TLS settings applied in connectWebSocket configure
     * this instance, not a private copy.
     */
    private final AsyncHttpClient client = AsyncHttpClient.getDefaultInstance();

    private final String wsAddress;
    /**
     * Null until onCompleted succeeds, and null again after disconnect.
     */
    private WebSocket socket;
    private SyladexApiProcessor.Listener eventsListener;
    private Listener listener;
    private WebSocketHelperInterface.connectionState connState = WebSocketHelperInterface.connectionState.NOT_CONNECTED;

    private final String groupId;
    private final String householdId;

    private Context context;

    /**
     * Starts connecting immediately, which is why context is assigned before connectWebSocket
     * runs: the truststore is read through it.
     */
    WebSocketHelper(String wsAddress, String groupId, String householdId, SyladexApiProcessor.Listener eventsListener, Listener listener, Context context) {
        this.wsAddress = wsAddress;
        this.eventsListener = eventsListener;
        this.groupId = groupId;
        this.householdId = householdId;
        this.listener = listener;
        this.context = context;

        connectWebSocket();
    }

    @Override
    public void disconnect() {
        if (socket != null) {
            // State is reset before closing so isConnected reports false at once; with no socket
            // this method does nothing.
            connState = WebSocketHelperInterface.connectionState.NOT_CONNECTED;
            socket.close();
            socket = null;
        }
    }

    @Override
    public void onCompleted(Exception e, WebSocket ws) {
        if (e != null) {
            connState = WebSocketHelperInterface.connectionState.NOT_CONNECTED;
            e.printStackTrace();
            if (listener != null) listener.onPlayerUnableToConnect();
        } else {
            connState = WebSocketHelperInterface.connectionState.CONNECTED;
            // The socket must be stored before the subscribe commands below, because send discards
            // messages while socket is null.
            this.socket = ws;
            sendMessage(new Subscribe());
            sendMessage(new com.syladex.controlapi.playbackmetadata.Subscribe());
            sendMessage(new com.syladex.controlapi.groupvolume.Subscribe());
            ws.setStringCallback(
                    message -> {
                        Log.d(LOG_TAG, message);
                        // Parsed events go to eventsListener, and playback-status events are also
                        // routed back to this helper.
                        SyladexApiProcessor.parseJSONEvent(message, eventsListener, WebSocketHelper.this);
                    }
            );
            // Binary frames are not used; just release their buffers.
            ws.setDataCallback((emitter, bb) -> bb.recycle());
            listener.onPlayerConnected();
        }
    }

    public void send(String message) {
        // Drops the message when there is no socket; nothing is queued for later.
        if (socket != null) socket.send(message);
    }

    private void sendMessage(MessageInterface message) {
        // Every outgoing command is stamped with this helper's household and group before being
        // serialized to JSON.
        message.getHeader().setHouseholdId(householdId);
        message.getHeader().setGroupId(groupId);
        send(SyladexApiProcessor.genJsonCommand(message.getHeader(), message.getBody()));
    }

    /**
     * Create a web socket connection to wsAddress and set up callbacks.
     */
    private void connectWebSocket() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream is = context.getResources().openRawResource(R.raw.syladex_truststore)) {
                keyStore.load(is, "password".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust anchors come only from the bundled truststore resource, so the server must
            // present a chain ending in one of its certificates.
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            client.getSSLSocketMiddleware().setSSLContext(sslContext);
            client.getSSLSocketMiddleware().setTrustManagers(tmf.getTrustManagers());
            // Host names are still checked with the platform's default HTTPS verifier.
            client.getSSLSocketMiddleware().setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            AsyncHttpGet request = new AsyncHttpGet(wsAddress.replace("ws://", "http://").replace("wss://", "https://"));
            request.setTimeout(CONNECTION_TIMEOUT);
            // Names the control API subprotocol for the WebSocket handshake.
            request.addHeader("Sec-WebSocket-Protocol", "v1.api.smartspeaker.audio");
            request.addHeader("X-Syladex-Api-Key", "YOUR_SYLADEX_API_KEY");

            // Reached only after all truststore steps succeed; if any of them throws, the catch
            // below just logs, the state is not set to CONNECTING and no listener callback fires.
            connState = WebSocketHelperInterface.connectionState.CONNECTING;

            client.websocket(request, null, this);
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException
                | IOException e) {
            Log.e(LOG_TAG, "There was an error initializing the truststore with the certificate", e);
        }
    }

    /**
     * With a socket, reports its real open state; without one, a pending handshake counts as
     * connected, so true can be returned before onCompleted has run.
     */
    public boolean isConnected() {
        if (this.socket != null) {
            return this.socket.isOpen();
        }
        else {
            return connState == WebSocketHelperInterface.connectionState.CONNECTING;
        }
    }

    @Override
    public void onPlaybackStatusChanged(EventBody body) {
    }

    /**
     * Holds one listener at a time; a new call replaces the previous one.
     */
    public void listen(Listener listener) {
        this.listener = listener;
    }

    public void unlisten(Listener listener){
        // Clears only if the given listener is the current one, so a stale unlisten cannot remove
        // a newer registration.
        if (this.listener == listener){
            this.listener = null;
        }
    }

}
