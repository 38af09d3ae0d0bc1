/*
 * Callback set for playback events: track changes with their data, state changes carrying skip
 * actions, errors with player state, playback stop and destroy.
 */
package app.player.listener;

import app.playback.PlayerState;
import app.playback.SkipActions;

import com.fenrenex.models.domain.player.PlaybackTrack;
import com.fenrenex.player.model.PlaybackData;

public interface PlaybackListener {

    void onTrackChanged(PlaybackTrack playbackTrack, PlaybackData playbackData);

    void onStateChanged(SkipActions skipActions);

    void onError(PlayerState playerState);

    void onPlaybackStopped();

    void onDestroy();
}
