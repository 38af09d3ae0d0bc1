/*
 * Declares how a playlist is observed by id and inserted.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabasePlaylist;

public interface PlaylistDao {

  io.reactivex.Flowable<DatabasePlaylist> observeById(String id);

  void insertPlaylist(DatabasePlaylist playlist);
}
