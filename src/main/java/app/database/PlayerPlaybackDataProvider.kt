package app.database

import app.navigation.IoEntity
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable

/** What an entity the web app asks to play plays. */
interface PlayerPlaybackDataProvider {
    fun getPlaybackData(entity: IoEntity): Observable<PlaybackData>
}
