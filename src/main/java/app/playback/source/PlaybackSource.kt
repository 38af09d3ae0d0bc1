package app.playback.source

import app.navigation.IoEntity
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable

/** Loads what an entity (recording, playlist, album, mood, personal playlist) plays. */
interface PlaybackSource {
    fun load(entity: IoEntity): Observable<PlaybackData>
}

interface MoodSource : PlaybackSource

interface PlaylistAlbumSource : PlaybackSource

interface TelraTorSource : PlaybackSource

interface OfflineTelraTorSource : PlaybackSource
