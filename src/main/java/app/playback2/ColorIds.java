package app.playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ColorIds {
  public static final int playerBackground = 2131100672;
  public static final int syladexConnected = 2131100673;
  public static final int syladexAvailable = 2131100674;
  public static final int playButtonTitle = 2131100675;
  public static final int playButtonTitlePlaying = 2131100676;
  public static final int miniPlayerProgress = 2131100677;
  public static final int miniPlayerProgressBackground = 2131100678;
  public static final int speakerVolumeBackground = 2131100679;
  public static final int colorPrimary = 2131100680;
  public static final int default_title = 2131100681;
  public static final int highlighted_title = 2131100682;
  public static final int scrim_background = 2131100683;
}
