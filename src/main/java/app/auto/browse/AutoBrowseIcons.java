package app.auto.browse;

/**
 * Drawable ids of the Android Auto collection sections and of the placeholders shown for an empty
 * section or a signed-out user.
 */
public abstract class AutoBrowseIcons {
  public static final int tracks = R.drawable.ic_auto_tracks;
  public static final int recordings = R.drawable.ic_auto_recordings;
  public static final int playlists = R.drawable.ic_auto_playlists;
  public static final int albums = R.drawable.ic_auto_albums;
  public static final int unauthenticatedIcon = R.drawable.ic_auto_unauthenticated;
  public static final int emptyTracksIcon = R.drawable.ic_auto_empty_tracks;
  public static final int emptyRecordingsIcon = R.drawable.ic_auto_empty_recordings;
  public static final int emptyPlaylistsIcon = R.drawable.ic_auto_empty_playlists;
  public static final int emptyAlbumsIcon = R.drawable.ic_auto_empty_albums;
}
