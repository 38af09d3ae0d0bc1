// Stand-in for the YouTube Android Player API (not served by any registry reached here): only the members this app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import youtube.InitializationResult;

/**
 * The player's view. The YouTube service that plays inside it is a host this machine does not
 * have, so initializing reports to the listener that the service is missing.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
  public YouTubePlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    post(() -> listener.onInitializationFailure(this, InitializationResult.SERVICE_MISSING));
  }
}
