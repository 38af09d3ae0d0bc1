package app.playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class DrawableIds {
  public static final int artworkPlaceholderBlurred = 2131231747;
  public static final int artworkPlaceholder = 2131231748;
  public static final int icRadio = 2131231749;
  public static final int icPausePlayer = 2131231750;
  public static final int icPlayPlayer = 2131231751;
  public static final int icSleepTimerActive = 2131231752;
  public static final int icSleepTimer = 2131231753;
  public static final int icCast = 2131231754;
  public static final int icSyladex = 2131231755;
  public static final int icOfflinePause = 2131231756;
  public static final int icOfflinePlay = 2131231757;
  public static final int icPlaylistRadio = 2131231758;
  public static final int defaultTrackArt = 2131231759;
  public static final int ic_multi_room_multi_speakers_grey = 2131231760;
  public static final int ic_multi_room_single_speaker_grey = 2131231761;
  public static final int ic_pause = 2131231762;
  public static final int ic_play = 2131231763;
  public static final int ic_toolbar_back = 2131231764;
  public static final int iconPaused = 2131231765;
  public static final int iconPlaying = 2131231766;
  public static final int next = 2131231767;
  public static final int pause = 2131231768;
  public static final int play = 2131231769;
  public static final int previous = 2131231770;
  public static final int trackActive = 2131231771;
}
