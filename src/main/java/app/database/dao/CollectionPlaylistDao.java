/*
 * Declares the collection-playlist store: add or remove saved playlist ids, clear them, and
 * observe saved ids or full playlists filtered by a playlist type.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabasePlaylist;

import java.util.List;

import com.fenrenex.models.database.DatabaseCollectionPlaylist;

public interface CollectionPlaylistDao {
  void deleteByPlaylistId(String playlistId);

  void clear();

  io.reactivex.Flowable<List<String>> observeIdsByType(String type);

  void deleteByType(String type);

  void insert(DatabaseCollectionPlaylist data);

  io.reactivex.Flowable<List<DatabasePlaylist>> observePlaylistsByType(String type);
}
