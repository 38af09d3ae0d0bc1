/*
 * Connects callers to the media session of PlaybackService. Each connect method builds a
 * MediaBrowserCompat for that service, keeps it in one shared field and starts the asynchronous
 * connection. On success the session token becomes a MediaControllerCompat given to the listener,
 * and disconnectFromMediaController closes whichever browser the field last held.
 */
package com.fenrenex.app.core.player.ui.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.fenrenex.app.core.player.service.PlaybackService;

import javax.inject.Inject;

public class MediaControllerConnector {

    @Inject
    public MediaControllerConnector() {
    }

    /**
     * Also registers the controller with the activity and sends the activity's intent extras as
     * root hints; a null listener is allowed.
     */
    public void connectActivityToMediaController(final Activity activity, OnConnectedListener onConnectedListener) {
        mediaBrowserCompat = new MediaBrowserCompat(activity,
                new ComponentName(activity, PlaybackService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        // Reads the field at callback time, so if a later connect call has
                        // replaced the browser, the token comes from the newer one.
                        super.onConnected();
                        // get the token for the MediaSession
                        MediaSessionCompat.Token token = mediaBrowserCompat.getSessionToken();
                        // create a MediaControllerCompat
                        MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(activity, token);
                        MediaControllerCompat.setMediaController(activity, mediaControllerCompat);

                        if (onConnectedListener != null) onConnectedListener.onConnected(mediaControllerCompat);
                    }

                    @Override
                    public void onConnectionFailed() {
                        // Only logs; the listener is not called on failure.
                        super.onConnectionFailed();
                        Log.d(getClass().getSimpleName(), "Failed to connect to MediaController");
                    }
                },
                activity.getIntent().getExtras()
        );
        mediaBrowserCompat.connect();
    }

    /**
     * Here nothing is registered, no root hints are sent and the listener is called without a null
     * check, so it must be non-null.
     */
    public void connectToMediaController(final Context context, final OnConnectedListener onConnectedListener) {
        mediaBrowserCompat = new MediaBrowserCompat(context,
                new ComponentName(context, PlaybackService.class),
                new MediaBrowserCompat.ConnectionCallback() {

                    @Override
                    public void onConnected() {
                        super.onConnected();

                        // get the token for the MediaSession
                        MediaSessionCompat.Token token = mediaBrowserCompat.getSessionToken();

                        // create a MediaControllerCompat
                        MediaControllerCompat mediaControllerCompat =
                                new MediaControllerCompat(context, // Context
                                        token);
                        onConnectedListener.onConnected(mediaControllerCompat);
                    }
                },
                null
        );
        mediaBrowserCompat.connect();
    }

    /**
     * Needs a prior connect call, since the field is null until one runs.
     */
    public void disconnectFromMediaController() {
        mediaBrowserCompat.disconnect();
    }

    /**
     * True once a browser exists, even before onConnected fires or after disconnect.
     */
    public boolean isConnected() {
        return mediaBrowserCompat != null;
    }

    private MediaBrowserCompat mediaBrowserCompat;

    public interface OnConnectedListener {
        void onConnected(MediaControllerCompat mediaController);
    }
}
