package app.database.dao

import com.fenrenex.models.database.DatabaseRecording

/**
 * Inserts [recording]; when the insert reports -1 (no row inserted), passes it to [insertRecording].
 */
fun RecordingDao.insertIfMissing(recording: DatabaseRecording) {
  // Any id other than -1, including 0, counts as inserted and skips insertRecording.
  if (insertAndGetId(recording) == -1L) insertRecording(recording)
}
