/*
 * Connects a caller to the playback service's media session through a MediaBrowserCompat, then
 * hands over a MediaControllerCompat built from the session token. Both connect methods build a
 * new browser, store it in the one shared field and start an asynchronous connect, so the
 * controller only exists once the callback's onConnected runs. The activity variant also attaches
 * the controller to the activity, while the context variant only reports it to its listener.
 * disconnectFromMediaController acts on whichever browser was stored last.
 */
package com.fenrenex.app.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import javax.inject.Inject;

public class MediaControllerConnector {


    /**
     * Replaced on every connect call and read inside the callbacks to get the session token; it
     * must have been set by a connect call before disconnect is called.
     */
    private MediaBrowserCompat mediaBrowserCompat;

    @Inject
    public MediaControllerConnector() {
    }

    public void connectActivityToMediaController(final Activity activity) {
        connectActivityToMediaController(activity, null);
    }

    /**
     * The listener may be null, and the activity's intent extras are passed to the browser as root
     * hints.
     */
    public void connectActivityToMediaController(final Activity activity, final OnConnectedListener onConnectedListener) {

        MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {

            @Override
            public void onConnected() {
                super.onConnected();
                try {
                    // Get a MediaController for the MediaSession.
                    MediaControllerCompat mediaController = new MediaControllerCompat(activity,
                            mediaBrowserCompat.getSessionToken());
                    MediaControllerCompat.setMediaController(activity, mediaController);
                    if (onConnectedListener != null) {
                        onConnectedListener.onConnected(mediaController);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionFailed() {
                super.onConnectionFailed();
                Log.d(this.getClass().getSimpleName(), "Failed to connect to MediaController");
            }
        };

        mediaBrowserCompat = new MediaBrowserCompat(activity, new ComponentName(activity, PlaybackService.class)
                , connectionCallback, activity.getIntent().getExtras());
        mediaBrowserCompat.connect();
    }

    /**
     * The listener is called without a null check, so it must not be null; no failure callback is
     * overridden here, so only a successful connection reaches the listener.
     */
    public void connectToMediaController(final Context context, final OnConnectedListener onConnectedListener) {

        MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {

            @Override
            public void onConnected() {
                super.onConnected();
                try {
                    // Get a MediaController for the MediaSession.
                    MediaControllerCompat mediaController = new MediaControllerCompat(context,
                            mediaBrowserCompat.getSessionToken());
                    onConnectedListener.onConnected(mediaController);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        mediaBrowserCompat = new MediaBrowserCompat(context, new ComponentName(context, PlaybackService.class)
                , connectionCallback, null);
        mediaBrowserCompat.connect();
    }

    public void disconnectFromMediaController() {
        mediaBrowserCompat.disconnect();
    }

    public interface OnConnectedListener {
        void onConnected(MediaControllerCompat mediaController);
    }
}
