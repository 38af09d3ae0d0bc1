package skip

import app.di.LocalPlayer
import app.playback2.PlaybackController

/** A car plays what this phone plays: playback on a cast or speaker device moves back to the local player. */
class SwitchAudioStreamToAndroidAutoUseCase(
    private val playbackController: PlaybackController,
    private val localPlayer: LocalPlayer,
) {

    fun execute() {
        if (playbackController.isRemotePlayer) playbackController.switchPlayer(localPlayer)
    }
}
