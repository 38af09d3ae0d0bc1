package app.playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class ColorIds {
  public static final int e = 2131100672;
  public static final int c = 2131100673;
  public static final int f = 2131100674;
  public static final int b = 2131100675;
  public static final int d = 2131100676;
  public static final int g = 2131100677;
  public static final int h = 2131100678;
  public static final int j = 2131100679;
  public static final int colorPrimary = 2131100680;
  public static final int default_title = 2131100681;
  public static final int highlighted_title = 2131100682;
  public static final int scrim_background = 2131100683;
}
