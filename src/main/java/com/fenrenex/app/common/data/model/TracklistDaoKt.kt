/*
 * Pairs parent objects with their tracks by running one getTracksByTracklist query per parent and
 * zipping the streams, so results keep the input order. An empty input emits an empty list
 * directly, since zip over no sources would complete without emitting.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.features.telrator.data.localsource.TelraTorEntity
import com.fenrenex.app.features.telrator.data.localsource.TelraTorWithTracks
import io.reactivex.Flowable
import io.reactivex.Observable

fun TracklistDao.getPlaylistsWithTracks(
    playlists: List<PlaylistEntity>
): Flowable<List<PlaylistWithTracks>> {
    return if (playlists.isEmpty()) {
        Flowable.just(emptyList())
    } else {
        // Zip emits only after every query has emitted, pairing their emissions by position; the
        // combiner casts the untyped array back.
        Flowable.zip<PlaylistWithTracks, List<PlaylistWithTracks>>(
            playlists.map { playlist ->
                getTracksByTracklist(playlist.id)
                    .map { tracks -> PlaylistWithTracks(playlist, tracks) }
            }
        ) { t -> t.map { it as PlaylistWithTracks } }
    }
}

fun TracklistDao.getRecordingsWithTracks(recordings: List<RecordingWithWork>): Flowable<List<RecordingWithTracks>> {
    return if (recordings.isEmpty()) {
        Flowable.just(emptyList())
    } else {
        Flowable.zip(
            recordings.map { recordingWithWork ->
                getTracksByTracklist(recordingWithWork.recording!!.id)
                    .map { tracks -> RecordingWithTracks(recordingWithWork, tracks) }
            }
        ) { t -> t.map { it as RecordingWithTracks } }
    }
}

fun TracklistDao.getBelsaTixWithTracks(
    playlists: List<TelraTorEntity>
): Observable<List<TelraTorWithTracks>> {
    return if (playlists.isEmpty()) {
        Observable.just(emptyList())
    } else {
        Observable.zip(
            playlists.map { playlist ->
                getTracksByTracklist(playlist.id)
                    .map { tracks -> TelraTorWithTracks(playlist, tracks) }
                    .toObservable()
            }
        ) { t -> t.map { it as TelraTorWithTracks } }
    }
}

/**
 * Single-item form with no zip; emits again whenever the tracklist query does.
 */
fun TracklistDao.getTelraTorWithTracks(playlist: TelraTorEntity): Observable<TelraTorWithTracks> {
    return getTracksByTracklist(playlist.id)
            .map { tracks -> TelraTorWithTracks(playlist, tracks) }
            .toObservable()
}
