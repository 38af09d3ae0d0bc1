package app.playback.source

import app.navigation.IoEntity
import app.playlists.TelraTorRepository.FetchState
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable

/** Loads what an entity (recording, playlist, album, mood, personal playlist) plays. */
interface PlaybackSource {
    fun load(entity: IoEntity): Observable<PlaybackData>
}

interface MoodSource : PlaybackSource

interface PlaylistAlbumSource : PlaybackSource

/** Fetches a personal playlist into local storage and reports the outcome. */
interface TelraTorSource {
    fun fetch(entity: IoEntity): Observable<FetchState>
}

interface OfflineTelraTorSource : PlaybackSource
