/*
 * Forwards player listener callbacks to widget use cases, running each update as a coroutine in
 * the UI scope. Track, playback-state, skip-state and ad updates each keep their own Job, and a
 * new update cancels the pending one of the same kind before launching. Ad display follows the ad
 * controller's LiveData only after onPlaybackStopped registers an observer. onDestroy cancels all
 * four jobs and removes that observer.
 */
package app.widget

import ads.control.AdPlaybackController
import androidx.lifecycle.Observer
import app.playback.PlaybackState
import app.playback.PlayerState
import app.playback.SkipActions
import app.player.listener.PlaybackListener
import app.widget2.ClearAdUseCase
import app.widget2.ShowWidgetAdUseCase
import app.widget2.UpdatePlaybackStateUseCase
import app.widget2.UpdateSkipStateUseCase
import app.widget2.UpdateTrackMetadataUseCase
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlaybackWidgetPresenter(
    private val setWidgetTrackMetaDataUseCase: UpdateTrackMetadataUseCase,
    private val setWidgetPlaybackStateUseCase: UpdatePlaybackStateUseCase,
    private val setWidgetSkipStateUseCase: UpdateSkipStateUseCase,
    private val setWidgetAdUseCase: ShowWidgetAdUseCase,
    private val clearWidgetAdUseCase: ClearAdUseCase,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope,
    private val adCoordinator: AdPlaybackController,
) : PlaybackListener {

    /**
     * Each field holds the latest launched job of one update kind; it is replaced on each new
     * update and cancelled in onDestroy.
     */
    private var trackJob: Job? = null
    private var playbackStateJob: Job? = null
    private var skipStateJob: Job? = null
    private var adJob: Job? = null

    /**
     * Ignores the emitted value: refreshAdWidget rereads liveState inside its coroutine, so it
     * acts on whatever value is current when the coroutine runs.
     */
    private val adStateObserver =
        Observer<PlaybackState> {
            refreshAdWidget()
        }

    // Shows the currently playing ad on the widget, or clears the widget ad otherwise.
    private fun refreshAdWidget() {
        adJob?.cancel()
        adJob = uiScope.launch {
            val state = adCoordinator.liveState.value
            if (state is PlaybackState.Playing) {
                val ad = state.currentAd
                setWidgetAdUseCase.showAd(ad.title, ad.subtitle, ad.description, ad.imageUrl)
            } else {
                clearWidgetAdUseCase.clearAd()
            }
        }
    }

    override fun onError(playbackState: PlayerState) {
        playbackStateJob?.cancel()
        playbackStateJob =
            uiScope.launch { setWidgetPlaybackStateUseCase.updatePlaybackState(playbackState) }
    }

    override fun onTrackChanged(track: PlaybackTrack, playbackData: PlaybackData) {
        trackJob?.cancel()
        trackJob = uiScope.launch {
            setWidgetTrackMetaDataUseCase.updateTrackMetadata(track, playbackData)
            // After the new metadata, any widget ad is cleared, and it stays cleared until
            // refreshAdWidget shows another.
            clearWidgetAdUseCase.clearAd()
        }
    }

    override fun onStateChanged(skipActions: SkipActions) {
        skipStateJob?.cancel()
        skipStateJob = uiScope.launch {
            setWidgetSkipStateUseCase.updateSkipState(
                skipActions.canSkipNext,
                skipActions.canSkipPrevious
            )
        }
    }

    override fun onPlaybackStopped() {
        // observeForever has no lifecycle owner, so only the removeObserver in onDestroy detaches
        // it. If liveState already has a value, LiveData delivers it on registration, which
        // triggers an immediate refreshAdWidget.
        adCoordinator.liveState.observeForever(adStateObserver)
    }


    override fun onDestroy() {
        trackJob?.cancel()
        playbackStateJob?.cancel()
        skipStateJob?.cancel()
        adJob?.cancel()
        adCoordinator.liveState.removeObserver(adStateObserver)
    }
}
