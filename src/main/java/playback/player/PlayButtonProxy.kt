/*
 * Lets a presenter drive playback through a hidden play button and a players layout without
 * handling views directly. It binds playback data to the button, fires the button's play click,
 * and passes on the layout's playback info and content streams. The button is hidden as soon as
 * the proxy is built.
 */
package playback.player

import android.view.View
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.ui.PlayersLayout
import com.fenrenex.player.ui.playbutton.InvisiblePlayButton
import io.reactivex.Observable

class PlayButtonProxy(
    private val invisiblePlayButton: InvisiblePlayButton,
    private val playersLayout: PlayersLayout
) {

    init {
        // Hidden at construction; the button is used only to receive bound content and
        // programmatic clicks.
        invisiblePlayButton.visibility = View.GONE
    }

    fun stopButton() {
        // Fires the hidden button's play click; PlaybackPresenter calls this right after
        // setPlaybackData.
        invisiblePlayButton.triggerPlayClick()
    }

    fun observePlaybackInfo(): Observable<PlaybackInfo> = playersLayout.playbackInfoSubject

    fun observePlayerContent(): Observable<PlaybackItem> = playersLayout.playersEventSubject

    fun setPlaybackData(playbackData: PlaybackData) {
        invisiblePlayButton.bindContent(playbackData)
    }

}
