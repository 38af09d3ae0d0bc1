package playback

import app.playback2.PlaybackController
import javax.inject.Inject

/**
 * Stops what the current player plays; logout runs it before the user's files are removed.
 */
class StopAllPlaybackUseCase @Inject constructor(private val playbackController: PlaybackController) {

    fun execute() = playbackController.stop()
}
