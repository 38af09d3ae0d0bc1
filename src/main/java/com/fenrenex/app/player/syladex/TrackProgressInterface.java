/*
 * Contract by which a source pushes playback-status and track-change events to listeners
 * registered through listen and removed through unlisten.
 */
package com.fenrenex.app.player.syladex;

import com.syladex.controlapi.playback.PlaybackStatus;
import com.syladex.controlapi.types.track.Track;

public interface TrackProgressInterface {

    interface Listener {
        void onPlayStatusChanged(PlaybackStatus status, boolean playing);

        void onTrackChanged(Track track);
    }

    void listen(Listener listener);

    void unlisten(Listener listener);
}
