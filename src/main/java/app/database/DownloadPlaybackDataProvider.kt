package app.database

import app.navigation.IoEntity
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable

/** What an entity the web app asks to download holds, as the download toggle takes it. */
interface DownloadPlaybackDataProvider {
    operator fun invoke(entity: IoEntity): Observable<PlaybackData>
}
