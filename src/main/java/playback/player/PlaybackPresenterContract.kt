package playback.player

import app.navigation.IoEntity
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import io.reactivex.Observable

/**
 * The web-app host's handle on playback (PlaybackPresenter): the streams it forwards to the web
 * app and the commands the player plugin sends.
 */
interface PlaybackPresenterContract {
    val errors: Observable<ErrorMessageRaw>
    val playerContent: Observable<PlaybackItem>
    val playbackInfo: Observable<PlaybackInfo>

    fun onTogglePlayback()
    fun attachPlayButtonProxy(playButtonProxy: PlayButtonProxy)
    fun onPlayButtonClicked()
    fun playEntity(entity: IoEntity)
    fun onDestroy()
}
