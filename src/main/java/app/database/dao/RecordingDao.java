/*
 * Declares storage operations for recordings: inserting one or many, inserting with a returned row
 * id, observing one joined with its work, deleting by id.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseRecordingWithWork;

import com.fenrenex.models.database.DatabaseRecording;

import java.util.List;

public interface RecordingDao {

  long insertAndGetId(DatabaseRecording recording);

  void insertAll(List<DatabaseRecording> recordings);

  void insertRecording(DatabaseRecording recording);

  io.reactivex.Flowable<DatabaseRecordingWithWork> observeById(String id);

  void deleteById(String id);
}
