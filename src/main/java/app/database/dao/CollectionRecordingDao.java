package app.database.dao;

import com.fenrenex.models.database.DatabaseCollectionRecording;

/**
 * Tracks which recordings are in the collection.
 */
public interface CollectionRecordingDao {
  void deleteById(String recordingBeanId);

  void clear();

  Qf.h_2 observeAll();

  void insert(DatabaseCollectionRecording data);

  Qf.h_2 getAll();
}
