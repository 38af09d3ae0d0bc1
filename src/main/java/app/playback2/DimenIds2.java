package app.playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class DimenIds2 {
  public static final int invisiblePlayButton = 2131559936;
  public static final int freemiumRadioButton = 2131559937;
  public static final int offlinePlayAllButton = 2131559938;
  public static final int maxiPlayer = 2131559939;
  public static final int speakerVolume = 2131559940;
  public static final int checkableRow = 2131559941;
  public static final int collapsingHeaderLayout = 2131559942;
  public static final int listDialog = 2131559943;
  public static final int listScreenLayout = 2131559944;
  public static final int loadingOverlay = 2131559945;
  public static final int miniPlayer = 2131559946;
  public static final int switchRowLayout = 2131559947;
  public static final int syladexDeviceItem = 2131559948;
  public static final int upgradeDialog = 2131559949;
}
