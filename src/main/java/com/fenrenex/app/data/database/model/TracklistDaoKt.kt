/*
 * Builds one Flowable per playlist or recording from getTracksByTracklist and zips them, so each
 * emission pairs every input item with its tracks, in input order. An empty input returns a single
 * empty list, because zipping no sources would emit nothing.
 */
package com.fenrenex.app.data.database.model

import io.reactivex.Flowable

fun TracklistDao.getPlaylistsWithTracks(playlists: List<Playlist>): Flowable<List<PlaylistWithTracks>> {
    return if (playlists.isEmpty()) Flowable.just(emptyList()) else {
        Flowable.zip(playlists.map { playlist ->
            getTracksByTracklist(playlist.id).map {
                PlaylistWithTracks(playlist, it)
            }
        }) { it.map { it as PlaylistWithTracks } }
    }
}

fun TracklistDao.getRecordingsWithTracks(recordings: List<RecordingWithWork>):Flowable<List<RecordingWithTracks>>{
    return if (recordings.isEmpty()) Flowable.just(emptyList()) else {
        Flowable.zip(recordings.map { recording ->
            getTracksByTracklist(recording.recording!!.id).map {
                RecordingWithTracks(recording, it)
            }
        }){
            it.map{ it as RecordingWithTracks}
        }
    }
}
