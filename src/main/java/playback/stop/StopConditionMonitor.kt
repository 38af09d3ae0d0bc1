/*
 * Watches player state and invokes a callback once a stop condition is met. start stores the
 * condition and callback, cancels any earlier watch, and collects distinct player states in the UI
 * scope. ContextEndStop fires on Stopped. TrackIdStop fires when playback starts, changes or seeks
 * onto a track whose id differs from the stored one. Firing clears everything through stop, so
 * each start yields at most one callback.
 */
package playback.stop

import app.playback.PlayerState2
import app.playback2.PlaybackController
import com.fenrenex.core.coroutines.CoroutinesModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Named

class StopConditionMonitor(
  @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope,
  private val playbackManager: PlaybackController
) {

  private var stopCondition: StopCondition? = null
  private var onConditionReached: (() -> Unit)? = null
  private var job: Job? = null

  fun stop() {
    job?.cancel()
    onConditionReached = null
    stopCondition = null
  }

  fun start(
    stopCondition: StopCondition,
    onConditionReached: () -> Unit
  ) {
    this.stopCondition = stopCondition
    this.onConditionReached = onConditionReached

    // Cancelling before relaunching keeps only one collector alive, even if start is called twice.
    job?.cancel()
    job = uiScope.launch {
      collectPlaybackEvents()
    }
  }

  private suspend fun collectPlaybackEvents() =
    playbackManager.currentPlayer.state()
      .distinctUntilChanged()
      .asFlow()
      .collect { state ->
        when (state) {
          PlayerState2.Stopped -> if (stopCondition == StopCondition.ContextEndStop) {
            fireCallbackAndStop()
          }
          is PlayerState2.PlaybackInitiated -> checkTrackId(state.track.id)
          is PlayerState2.PlayedTrackChanged -> checkTrackId(state.newTrack.id)
          // Seeking carries no track, so the controller's current track is checked instead; if it
          // is null, nothing happens.
          PlayerState2.Seeking -> playbackManager.currentTrack?.let { checkTrackId(it.id) }
          else -> {}
        }
      }

  private fun checkTrackId(trackId: String) {
    val condition = stopCondition
    if (condition is StopCondition.TrackIdStop) {
      if (condition.trackId != trackId) {
        fireCallbackAndStop()
      }
    }
  }

  private fun fireCallbackAndStop() {
    onConditionReached?.invoke()
    // stop cancels the job running this very collection, and it nulls the callback so no later
    // state can fire again.
    stop()
  }
}
