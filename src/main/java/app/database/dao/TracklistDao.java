/*
 * Declares tracklist storage: insert, delete by id and rename, plus Flowable streams: observeAll,
 * observeAllSorted giving string lists, observeById giving tracks with their recording and piece,
 * and lookups by collection or curator id.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTrackWithRecordingAndPiece;
import com.fenrenex.models.database.DatabaseTracklist;

import java.util.List;

public interface TracklistDao {
  void updateNameById(String trackListId, String name);

  io.reactivex.Flowable observeAll();

  void deleteById(String id);

  void insert(DatabaseTracklist data);

  io.reactivex.Flowable<List<DatabaseTrackWithRecordingAndPiece>> observeById(String id);

  io.reactivex.Flowable observeByCollectionId(String collectionId);

  io.reactivex.Flowable observeByCuratorId(String curatorId);

  io.reactivex.Flowable<List<String>> observeAllSorted();
}
