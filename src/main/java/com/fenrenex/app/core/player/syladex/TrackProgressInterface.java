/*
 * Contract for registering listeners that learn of track changes and of playback status together
 * with a playing flag.
 */
package com.fenrenex.app.core.player.syladex;

import com.syladex.controlapi.playback.PlaybackStatus;
import com.syladex.controlapi.types.track.Track;

public interface TrackProgressInterface {
    void listen(Listener listener);
    void unlisten(Listener listener);

    public interface Listener {
        void onTrackChanged(Track track);
        void onPlayStatusChanged(PlaybackStatus playbackStatus, final boolean playing);
    }
}
