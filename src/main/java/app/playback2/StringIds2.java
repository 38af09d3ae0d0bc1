package app.playback2;

/**
 * Resource ids as compile-time constants: Java inlines them into every reader. Each is pinned to its
 * resource in res/values/public_ids.xml.
 */
public abstract class StringIds2 {
  public static final int playerPauseDescription = 2131953154;
  public static final int playerPlayDescription = 2131953155;
  public static final int playerBufferingDescription = 2131953156;
  public static final int offlinePlayAllPause = 2131953157;
  public static final int offlinePlayAllPlay = 2131953158;
  public static final int playlistRadioTitle = 2131953159;
  public static final int playerPlayPauseRole = 2131953160;
  public static final int adPosition = 2131953161;
  public static final int deviceTypeSyladex = 2131953162;
  public static final int deviceTypeCast = 2131953163;
  public static final int recommendedTracksMessage = 2131953164;
  public static final int castNotSupported = 2131953165;
  public static final int radioError = 2131953166;
  public static final int radioNetworkError = 2131953167;
  public static final int This_device = 2131953168;
  public static final int Group = 2131953169;
  public static final int adsInProgress = 2131953170;
  public static final int cancel = 2131953171;
  public static final int descriptionPaused = 2131953172;
  public static final int descriptionPlaying = 2131953173;
  public static final int downloadQualityTitle = 2131953174;
  public static final int error_generic = 2131953175;
  public static final int localDeviceTypeLabel = 2131953176;
  public static final int next = 2131953177;
  public static final int pause = 2131953178;
  public static final int play = 2131953179;
  public static final int playbackError = 2131953180;
  public static final int playbackNetworkError = 2131953181;
  public static final int playback_error = 2131953182;
  public static final int preventedSwitchConfirm = 2131953183;
  public static final int preventedSwitchMessage = 2131953184;
  public static final int preventedSwitchTitle = 2131953185;
  public static final int previous = 2131953186;
  public static final int sleepTimerFinished = 2131953187;
  public static final int speaker = 2131953188;
  public static final int streamQualityTitle = 2131953189;
}
