// Stand-in for the YouTube Android Player API (not served by any registry reached here): only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity that hosts a {@link YouTubePlayerView}. */
public class YouTubeBaseActivity extends Activity {}
