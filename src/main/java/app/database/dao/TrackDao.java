/*
 * Declares track storage: bulk insert of tracks and removal by id.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTrack;

import java.util.List;

public interface TrackDao {
  void deleteById(String id);

  void insertAll(List<DatabaseTrack> data);
}
