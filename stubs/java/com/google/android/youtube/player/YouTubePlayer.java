// Stand-in for the YouTube Android Player API (not served by any registry reached here): only the members this app calls.
package com.google.android.youtube.player;

import youtube.InitializationResult;

/** The player a {@link YouTubePlayerView} hands to its listener once it is ready. */
public interface YouTubePlayer {
  void setFullscreen(boolean fullscreen);

  void setShowFullscreenButton(boolean show);

  void setOnFullscreenListener(OnFullscreenListener listener);

  void setPlayerStyle(PlayerStyle style);

  void loadVideo(String videoId, int startMillis);

  void release();

  enum PlayerStyle { DEFAULT }

  interface Provider {
    void initialize(String developerKey, OnInitializedListener listener);
  }

  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, InitializationResult result);
  }

  interface OnFullscreenListener {
    void onFullscreen(boolean isFullscreen);
  }
}
