/*
 * Turns a chosen sleep timer option into a state, publishes it through the repository's state
 * flow, and arms either the timed stopper or the stop-condition monitor for it. When that stopper
 * fires, playback is faded out (timer) or paused (track or queue end) with a snackbar if something
 * is playing, and the state returns to Off. Each start and each finish goes through reset, so a
 * start leaves at most one stopper armed.
 */
package app.sleeptimer3

import app.di.modules.CastPlayer
import app.inject.TrackMapper
import app.playback2.PlaybackController
import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimer
import app.sleeptimer2.SleepTimerError
import app.sleeptimer2.SleepTimerOption
import app.sleeptimer2.SleepTimerState
import com.fenrenex.core.Operation
import kotlinx.coroutines.flow.StateFlow
import playback.stop.StopCondition
import playback.stop.StopConditionMonitor
import playback.timer.TimedStopper

class SleepTimerController(
    private val repository: PlaybackRepository,
    private val mapper: TrackMapper,
    private val timedStopper: TimedStopper,
    private val conditionalStopper: StopConditionMonitor,
    private val playbackManager: PlaybackController,
    private val fadeoutPlaybackUseCase: FadeOutPlaybackUseCase,
    private val dispatchSnackbarUseCase: SnackbarNotifier
) : SleepTimer {

    override val stateFlow: StateFlow<SleepTimerState> = repository.state

    override fun start(startIntent: SleepTimerOption): Operation<SleepTimerError, Unit, Nothing> {
        // Clears any earlier timer first, so its stopper cannot fire after the new option replaces
        // it.
        reset()
        val sleepTimerState = mapper.map(startIntent)
        // The state is published before any stopper is armed; the NO_TRACK path below sets it back
        // to Off.
        repository.setState(sleepTimerState)
        return when (sleepTimerState) {
            is SleepTimerState.Off -> Operation.Success
            is SleepTimerState.EndOfTrack -> {
                val currentId = currentTrackId()
                if (currentId != null) {
                    conditionalStopper.start(StopCondition.TrackIdStop(currentId)) { onTrackEnded() }
                    Operation.Success
                } else {
                    // With no current track there is nothing to wait for, so the state that was
                    // just published is undone and NO_TRACK is returned.
                    reset()
                    Operation.Failure(SleepTimerError.NO_TRACK)
                }
            }

            is SleepTimerState.AfterQueueFinishes -> {
                conditionalStopper.start(StopCondition.ContextEndStop) { onTrackEnded() }
                Operation.Success
            }

            is SleepTimerState.PredefinedTime -> {
                val targetEndTime = sleepTimerState.endTimestampMillis
                val rightNow = System.currentTimeMillis()
                // The delay is the time left from now: an end of 1,000,000 ms with now at 400,000
                // ms schedules 600,000 ms.
                timedStopper.schedule(targetEndTime - rightNow) { onTimerFinished() }
                Operation.Success
            }

            is SleepTimerState.CustomTime -> {
                val targetEndTime = sleepTimerState.endTimestampMillis
                val rightNow = System.currentTimeMillis()
                timedStopper.schedule(targetEndTime - rightNow) { onTimerFinished() }
                Operation.Success
            }
        }
    }

    private fun currentTrackId(): String? = playbackManager.currentTrack?.id


    /**
     * Fades out rather than pausing at once, and only while playback is active; the state is reset
     * either way.
     */
    private fun onTimerFinished() {
        if (playbackManager.isPlayingOrLoading) {
            dispatchSnackbarUseCase.showSnackbar(SnackbarNotifier.SnackbarMessage.SLEEP_TIMER_FINISHED)
            fadeoutPlaybackUseCase.fadeOut()
        }
        reset()
    }

    private fun onTrackEnded() {
        val player = playbackManager.currentPlayer
        // A cast player also counts as active when it reports isActive, even if the controller is
        // not playing or loading.
        val shouldPauseAndDisplaySnackbar = if (player is CastPlayer) {
            playbackManager.isPlayingOrLoading || player.isActive()
        } else {
            playbackManager.isPlayingOrLoading
        }

        if (shouldPauseAndDisplaySnackbar) {
            dispatchSnackbarUseCase.showSnackbar(SnackbarNotifier.SnackbarMessage.SLEEP_TIMER_FINISHED)
            playbackManager.pause()
        }
        reset()
    }

    /**
     * Also runs from the stopper callbacks, so a finished timer cancels both stoppers and
     * publishes Off.
     */
    override fun reset() {
        cancelStoppers()
        repository.setState(SleepTimerState.Off)
    }

    private fun cancelStoppers() {
        timedStopper.cancel()
        conditionalStopper.stop()
    }
}
