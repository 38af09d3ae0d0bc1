/*
 * Fades playback volume down over twenty half-second steps on the UI scope, then pauses and
 * restores the volume; a new call cancels and replaces a fade that is still running.
 */
package app.sleeptimer3

import app.playback2.PlaybackController
import kotlin.math.ceil
import com.fenrenex.core.coroutines.CoroutinesModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Named

class FadeOutPlaybackUseCase(
    private val playbackManager: PlaybackController,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope
    ) {

    companion object {
        private const val FADE_STEPS = 20
    }

    private var fadeOutJob: Job? = null

    private var restoreVolume: Int = 0

    fun fadeOut() {
        // A running fade has already lowered the volume, so its saved volume is reused and
        // restored instead of the lowered one.
        val previousRestoreVolume = if (fadeOutJob?.isActive == true) restoreVolume else null
        fadeOutJob?.cancel()
        fadeOutJob = uiScope.launch {
            val initialVolume = playbackManager.volume
            val volumeAfterPause = previousRestoreVolume ?: initialVolume
            restoreVolume = volumeAfterPause
            // Rounding up lets the last steps reach zero: an initial volume of 50 gives a step of
            // 3, so the volume runs 50, 47, down to 2, then 0.
            val step = ceil(initialVolume * 1.0F / FADE_STEPS).toInt()

            for (i in 0 until FADE_STEPS) {
                val lowered = (initialVolume - (step * i)).coerceIn(0, initialVolume)
                playbackManager.setVolume(lowered)
                delay(500)
            }
            playbackManager.pause()

            // Reset to initial volume
            playbackManager.setVolume(volumeAfterPause)
        }
    }

}
