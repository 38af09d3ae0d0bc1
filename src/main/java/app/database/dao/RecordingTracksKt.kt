/*
 * Pairs each parent row with its tracks by calling observeById on every parent id and keeping the
 * matching wrapper for each id. The list variants zip these streams, so a combined list is emitted
 * only once every source has emitted again, and items stay in input order. An empty input returns
 * one empty list right away. The single-playlist variant maps one stream without zipping.
 */
package app.database.dao

import io.reactivex.Flowable
import com.fenrenex.models.database.DatabaseTelraTor
import com.fenrenex.models.database.DatabaseTelraTorWithTracks
import com.fenrenex.models.database.DatabasePlaylist
import com.fenrenex.models.database.DatabasePlaylistWithTracks
import com.fenrenex.models.database.DatabaseRecordingWithTracks
import com.fenrenex.models.database.DatabaseRecordingWithWork
import io.reactivex.Observable

internal fun TracklistDao.recordingsWithTracks(recordings: List<DatabaseRecordingWithWork>): Flowable<List<DatabaseRecordingWithTracks>> {
  // Zipping zero sources would complete without emitting, so an empty list is emitted directly
  // instead.
  if (recordings.isEmpty()) {
    return Flowable.just(emptyList())
  }
  // The !! throws NullPointerException if any entry has a null recording.
  return Flowable.zip(recordings.map { recordingWithWork ->
    observeById(recordingWithWork.recording!!.id).map { tracks ->
      DatabaseRecordingWithTracks(recordingWithWork, tracks)
    }
  }) { t ->
    val list = ArrayList<DatabaseRecordingWithTracks>(t.size)
    // Zip hands the combiner an untyped array, so each element is cast back to the wrapper type.
    t.forEach { list.add(it as DatabaseRecordingWithTracks) }
    list
  }
}

internal fun TracklistDao.observeTelraTorWithTracks(playlist: DatabaseTelraTor): Observable<DatabaseTelraTorWithTracks> {
  // observeById yields a Flowable, which is converted to match the Observable return type.
  return observeById(playlist.id).map { tracks ->
    DatabaseTelraTorWithTracks(playlist, tracks)
  }.toObservable()
}

internal fun TracklistDao.observeBelsaTixWithTracks(playlists: List<DatabaseTelraTor>): Observable<List<DatabaseTelraTorWithTracks>> {
  if (playlists.isEmpty()) {
    return Observable.just(emptyList())
  }
  // Each per-playlist Flowable becomes an Observable so that Observable.zip can combine them.
  return Observable.zip(playlists.map { playlist ->
    observeById(playlist.id).map { tracks ->
      DatabaseTelraTorWithTracks(playlist, tracks)
    }.toObservable()
  }) { tracks ->
    val list = ArrayList<DatabaseTelraTorWithTracks>(tracks.size)
    tracks.forEach { list.add(it as DatabaseTelraTorWithTracks) }
    list
  }
}

internal fun TracklistDao.playlistsWithTracks(playlists: List<DatabasePlaylist>): Flowable<List<DatabasePlaylistWithTracks>> {
  if (playlists.isEmpty()) {
    return Flowable.just(emptyList())
  }
  // This works like recordingsWithTracks, but takes the id from each playlist directly.
  return Flowable.zip(playlists.map { playlist ->
    observeById(playlist.id).map { tracks ->
      DatabasePlaylistWithTracks(playlist, tracks)
    }
  }) { t ->
    val list = ArrayList<DatabasePlaylistWithTracks>(t.size)
    t.forEach { list.add(it as DatabasePlaylistWithTracks) }
    list
  }
}
