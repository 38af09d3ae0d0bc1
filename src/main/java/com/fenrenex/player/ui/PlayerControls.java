/*
 * Declares what a player UI accepts: progress, the current item, playback info, visibility and a
 * listener. The nested listener reports play/pause, chosen actions, device choices and seek
 * requests.
 */
package com.fenrenex.player.ui;

import app.playback.PlaybackInfo;
import app.playback.PlaybackItem;

public interface PlayerControls {

  void setProgress(double position, long max, boolean isPremium);

  void setContent(PlaybackItem item);

  void setPlaybackInfo(PlaybackInfo info);

  void setPlayerControlsListener(PlayerControlsListener listener);

  void setVisible(boolean isVisible);

  interface PlayerControlsListener {

    void onPlayPauseClicked();

    void onActionSelected(int action, String param);

    void onDeviceSelected(String deviceId);

    void onSeekRequested(double progress);
  }
}
