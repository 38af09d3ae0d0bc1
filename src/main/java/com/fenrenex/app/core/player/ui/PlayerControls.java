/*
 * Defines the contract for a player view: callers push visibility, content, playback info and
 * progress into it, and it reports play/pause, track changes, progress changes and ad clicks back
 * through one registered listener.
 */
package com.fenrenex.app.core.player.ui;

import com.fenrenex.app.common.data.model.PlaybackInfo;
import com.fenrenex.app.core.player.ui.model.PlayerContent;

public interface PlayerControls {

    interface PlayerControlsListener {
        void onClickPlayPause(String playedTrackId);

        void onClickChangeTrack(int code, String playedTrackId);

        void onChangeProgress(double progress);

        void onAdClicked();
    }

    void setPlayerControlsListener(PlayerControlsListener controlsListener);

    void setVisible(boolean visible);

    void setContent(PlayerContent content);

    void setPlaybackInfo(PlaybackInfo state);

    void updatePlaybackProgress(double currentProgress, long elapsedMillis, boolean playing);

}
