/*
 * Declares the collection-recording store: add a saved recording entry, remove one by id, clear
 * all, and observe saved ids or recordings with their works.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseRecordingWithWork;

import java.util.List;

import com.fenrenex.models.database.DatabaseCollectionRecording;

public interface CollectionRecordingDao {
  void deleteById(String recordingBeanId);

  void clear();

  io.reactivex.Flowable<List<String>> observeAll();

  void insert(DatabaseCollectionRecording data);

  io.reactivex.Flowable<List<DatabaseRecordingWithWork>> getAll();
}
