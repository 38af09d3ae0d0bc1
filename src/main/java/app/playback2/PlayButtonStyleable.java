package app.playback2;

/**
 * Attribute arrays and indexes for obtainStyledAttributes; each attr id is pinned in
 * res/values/public_ids.xml.
 */
public abstract class PlayButtonStyleable {
  public static final int[] FavoriteButton = {2130773765};
  public static final int FavoriteButton_screenName = 0;

  public static final int[] PlayAllButton = {2130773760, 2130773761, 2130773762, 2130773763, 2130773764, 2130773765};
  public static final int PlayAllButton_iconView = 0;
  public static final int PlayAllButton_layout = 1;
  public static final int PlayAllButton_pauseIcon = 2;
  public static final int PlayAllButton_playIcon = 3;
  public static final int PlayAllButton_progressBar = 4;
  public static final int PlayAllButton_screenName = 5;

  public static final int[] PlayTrackButton = {2130773761, 2130773765};
  public static final int PlayTrackButton_layout = 0;
  public static final int PlayTrackButton_screenName = 1;

  public static final int[] InvisiblePlayButton = {2130773761, 2130773765};
  public static final int InvisiblePlayButton_layout = 0;
  public static final int InvisiblePlayButton_screenName = 1;

  public static final int[] FreemiumRadioButton = {2130773765};
  public static final int FreemiumRadioButton_screenName = 0;

  public static final int[] OfflinePlayAllButton = {2130773765};
  public static final int OfflinePlayAllButton_screenName = 0;
}
