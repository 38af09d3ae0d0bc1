package app.auto.browse;

import com.fenrenex.app.R;

/**
 * String resource ids of the Android Auto browse tree and the collection and recently played lists.
 */
public abstract class StringResources {
  public static final int auto_tab_moods = R.string.auto_tab_moods;
  public static final int auto_tab_collection = R.string.auto_tab_collection;
  public static final int auto_tab_recent = R.string.auto_tab_recent;
  public static final int unauthenticatedTitle = R.string.auto_unauthenticated_title;
  public static final int emptyCollectionTitle = R.string.auto_empty_collection_title;
  public static final int albums = R.string.albums;
  public static final int artists = R.string.artists;
  public static final int playlists = R.string.playlists;
  public static final int recordings = R.string.recordings;
  public static final int topHit = R.string.top_hits;
  public static final int tracksTitle = R.string.title_tracks;
  public static final int recordingsTitle = R.string.recordings;
  public static final int playlistsTitle = R.string.playlists;
  public static final int albumsTitle = R.string.albums;
  public static final int curatedTitle = R.string.title_curated_playlists;
  public static final int yourPlaylistsTitle = R.string.title_your_playlists;
  public static final int mood = R.string.label_mood;
  public static final int telraTor = R.string.label_telra_tor;
  public static final int album = R.string.label_album;
  public static final int recording = R.string.label_recording;
  public static final int playlist = R.string.label_playlist;
}
