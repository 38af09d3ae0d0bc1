package app.database.dao;

import com.fenrenex.models.database.DatabaseCollectionPlaylist;

/**
 * Marks which playlists are in the collection, keyed by playlist id.
 */
public interface CollectionPlaylistDao {
  void deleteByPlaylistId(String playlistId);

  void clear();

  Qf.h_2 observeIdsByType(String type);

  void deleteByType(String type);

  void insert(DatabaseCollectionPlaylist data);

  Qf.h_2 observePlaylistsByType(String type);
}
