package com.fenrenex.app.player;

import com.fenrenex.app.model.PlaybackInfo;
import com.fenrenex.app.player.ui.model.PlayerContent;

/**
 * Implementations display playback state, and user actions come back through the listener passed
 * to setPlayerControlsListener.
 */
public interface PlayerControls {
    interface PlayerControlsListener {
        void onClickChangeTrack(int trackIndex, String position);

        void onClickPlayPause(String position);

        /**
         * Takes the position as a double, while the click callbacks pass their position as a
         * String.
         */
        void onChangeProgress(double position);

        void onAdClicked();
    }

    void setPlayerControlsListener(PlayerControlsListener playerControlsListener);

    void setPlaybackInfo(PlaybackInfo playbackInfo);

    /**
     * This method is responsible for updating the playback progress
     *
     * @param percentDone  Percent done for the playable
     */
    void updatePlaybackProgress(double percentDone, long secondsDone, boolean formattedDone);

    void setContent(PlayerContent playerContent);

    void setVisible(boolean visiblePlayer);
}
