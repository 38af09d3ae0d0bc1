package app.player2

import app.playback2.PlayerControl
import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimerState
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.models.domain.Track
import com.fenrenex.player.model.PlaybackData
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Fetches tracks recommended after the last work of the playlist and hands them on for playback
 * when the playlist has run out, if recommendations are switched on.
 */
class RecommendedTracksLoader(
    private val preferences: PlaybackPreferences,
    private val playerApi: PlayerApi,
    private val schedulerProvider: BaseSchedulerProvider,
    private val sleepTimerStateRepository: PlaybackRepository
) {
    private var resetListener: ResetListener? = null
    private var tracks = emptyList<Track>()
    private val disposables = CompositeDisposable()

    /** Told when recommended playback starts and its snackbar has not been shown yet. */
    fun setResetListener(listener: ResetListener) {
        resetListener = listener
    }

    /** New playback drops recommendations fetched for the previous one. */
    fun reset() {
        disposables.clear()
        tracks = emptyList()
    }

    /** Prefetches once playback is within two tracks of the playlist end. */
    fun update(player: PlayerControl) {
        val playlist = player.currentPlaybackData?.toPlaybackPlaylist() ?: return
        if (player.currentTrackIndex + 2 < playlist.size() || !preferences.activateRecommendation || tracks.isNotEmpty()) return
        val workId = playlist.tracks.last().workId
        preferences.saveLastRecommendedWorkId(workId)
        disposables.add(
            playerApi.getRecommendedTracks(workId)
                .subscribeOn(schedulerProvider.io())
                .map { result -> result.results.map(ApiTrack::mapApiTrackToDomainTrack) }
                .observeOn(schedulerProvider.ui())
                .subscribe({ tracks = it }, { Timber.e(it, "could not load recommended tracks") })
        )
    }

    fun loadRecommendedTracks(player: PlayerControl, onSuccess: (PlaybackData) -> Unit) {
        val context = player.currentPlaybackData?.contextInfo ?: return
        val workId = preferences.lastRecommendedWorkId
        // A sleep timer set to the end of the queue stops playback there, so nothing follows it.
        if (tracks.isEmpty() || !preferences.activateRecommendation || workId == null ||
            sleepTimerStateRepository.state.value is SleepTimerState.AfterQueueFinishes) return
        onSuccess(PlaybackData.createRecommendedTracks(workId, tracks, context.type, context.id))
        // Played once only; the next playlist end fetches anew.
        tracks = emptyList()
        if (!preferences.isRecommendedPlaybackSnackBarShown) resetListener?.onReset()
    }
}
