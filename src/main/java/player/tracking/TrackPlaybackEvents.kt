/*
 * Turns a player's state stream into analytics events. trackPlayback pairs each distinct state
 * with its predecessor and combines it with the user's country, taken once. Each pair is then
 * dispatched on the default schedulers. Seeking after Playing resumes, while Seeking at position 0
 * from any other state starts a track. A track change closes the old track and starts the new one,
 * Ended or Stopped reports a stop with a reason, Playing reports a pause, and a session event
 * reports an error. Time-to-play is measured from startTime, which stays 0 until setStartTime is
 * called.
 */
package player.tracking

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import app.analytics3.PlaybackAnalyticsEvent
import app.device.AnalyticsTracker
import app.playback.PlayerState2
import app.playback2.PlayerControl
import app.playback2.WakeLockManager
import app.user.UserRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.player.PlaybackTrack
import io.reactivex.Observable
import timber.log.Timber

class TrackPlaybackEvents(
  private val userRepository: UserRepository,
  private val analyticsTracker: AnalyticsTracker,
  private val scheduler: BaseSchedulerProvider,
  private val trackStartedPlaybackUseCase: TrackStartedPlaybackUseCase,
  private val getOutputPropertiesUseCase: GetOutputPropertiesUseCase,
  private val trackPlayedTrackChangedUseCase: TrackPlayedTrackChangedUseCase,
  private val getStoppedReasonUseCase: GetStoppedReasonUseCase
) {

  /**
   * Shared singleton sent as the error when a session event carries none; the private constructor
   * keeps instance the only one.
   */
  class GeneralPlaybackError private constructor(): Throwable("General Playback Error") {
    companion object {
      val instance = GeneralPlaybackError()
    }
  }

  /**
   * Milliseconds on the System.currentTimeMillis clock from which time-to-play is measured; while
   * it is still 0, time-to-play counts from the epoch.
   */
  private var startTime: Long = 0

  fun setStartTime(startTime: Long) {
    this.startTime = startTime
  }

  fun trackPlayback(
    player: PlayerControl,
    lockManger: WakeLockManager
  ): Disposable {
    val playerStates = observePlayerStates(player)

    // take(1) makes the country a single value, so combineLatest pairs every later state with that
    // first country; if the user stream never emits, no state is handled.
    val userCountry = userRepository
      .observeUser()
      .take(1)
      .map { it.countryOrUnknown() }

    // Each handler call is wrapped in runCatching, so a failing event, such as a !! on a missing
    // current track, is only logged and the subscription keeps running. Errors from the stream
    // itself go to the second logError and end the stream.
    return Observable
      .combineLatest(playerStates, userCountry, ::toPair)
      .compose(scheduler.applyDefaultSchedulers())
      .subscribe(
        { pair -> runCatching { handlePlaybackState(player, lockManger, pair) }.onFailure(::logError) },
        ::logError
      )
  }

  /**
   * Example: startTime 10000 and a current time of 12500 give (12500 - 10000) / 1000 = 2.5
   * seconds.
   */
  private fun elapsedSeconds(): Double {
    return (System.currentTimeMillis().toDouble() - startTime) / 1000
  }

  private fun FenrenexUser.countryOrUnknown(): String {
    return lastIpCountry ?: "unknown"
  }

  private fun toPair(
    playerState: PlaybackStates,
    country: String
  ): Pair<PlaybackStates, String> {
    return Pair(playerState, country)
  }

  private fun handlePlaybackState(
    player: PlayerControl,
    lockManager: WakeLockManager,
    pair: Pair<PlaybackStates, String>
  ) {
    val (state, country) = pair
    // Dispatches on the new state. The previous state matters only for Seeking and for the stop
    // reason, and any state not listed is ignored.
    when (val current = state.current) {
      PlayerState2.Seeking -> trackPlaybackState(player, state, lockManager, country)
      is PlayerState2.PlayedTrackChanged -> trackTrackChanged(player, player.currentPlaybackPosition, lockManager, country, current.oldTrack)
      PlayerState2.Ended, PlayerState2.Stopped -> trackPlaybackStopped(state.previous, player, lockManager, country)
      // Reaching Playing is reported through trackPlaybackReset as a paused event with the
      // position and duration at that moment.
      PlayerState2.Playing -> trackPlaybackReset(player, lockManager, country)
      is PlayerState2.SessionEvent -> analyticsTracker.trackPlaybackError(current.error ?: GeneralPlaybackError.instance)
      else -> {}
    }
  }

  private fun logError(it: Throwable) {
    Timber.d(it, "error in TrackPlaybackEvents")
  }

  /**
   * Reads the current track and playback data with !!, so a stop with neither set throws and the
   * event is dropped by the runCatching in trackPlayback.
   */
  private fun trackPlaybackStopped(previousState: PlayerState2, player: PlayerControl, lockManager: WakeLockManager, lastIpCountry: String) {
    val currentPlaybackTime = player.currentPlaybackPosition.toFloat()
    val trackId = player.currentTrack!!.id
    val duration = player.currentTrack!!.duration
    val playerType = player.playerType.label
    val audioAnalytics = player.currentPlaybackData!!.contextInfo
    val quality = player.currentStreamQuality
    val audioSource = player.currentAudioSource
    val isWifiLockHeld = lockManager.isWifiLockHeld()
    val isWakeLockHeld = lockManager.isWakeLockHeld()

    // Example: Playing then Stopped gives "Reset", Seeking then Ended gives "Finished", and a
    // session event before the stop gives "Error"; any other predecessor gives null.
    val reason = getStoppedReasonUseCase.getStoppedReason(previousState)
    val audioOutput = getOutputPropertiesUseCase.getOutputProperties(player.playerType)
    analyticsTracker.trackPlaybackStopped(PlaybackAnalyticsEvent(
      trackId = trackId,
      player = playerType,
      contextAnalyticsData = audioAnalytics,
      audioQuality = quality,
      audioSource = audioSource,
      duration = duration,
      currentPlaybackTime = currentPlaybackTime,
      isWifiLockHeld = isWifiLockHeld,
      isWakeLockHeld = isWakeLockHeld,
      reason = reason,
      lastIpCountry = lastIpCountry,
      outputProperties = audioOutput
    ))
  }

  /**
   * Called only when Seeking follows Playing; sends a resumed event carrying the position passed
   * in, with no duration or reason.
   */
  private fun trackPlaybackPosition(
    player: PlayerControl,
    playbackPosition: Long,
    lockManager: WakeLockManager,
    lastIpCountry: String
  ) {
    val trackId = player.currentTrack!!.id
    val playerType = player.playerType.label
    val audioAnalytics = player.currentPlaybackData!!.contextInfo
    val quality = player.currentStreamQuality
    val audioSource = player.currentAudioSource
    val isWifiLockHeld = lockManager.isWifiLockHeld()
    val isWakeLockHeld = lockManager.isWakeLockHeld()
    val audioOutput = getOutputPropertiesUseCase.getOutputProperties(player.playerType)
    analyticsTracker.trackPlaybackResumed(PlaybackAnalyticsEvent(
      trackId = trackId,
      player = playerType,
      currentPlaybackPosition = playbackPosition,
      contextAnalyticsData = audioAnalytics,
      audioQuality = quality,
      audioSource = audioSource,
      isWifiLockHeld = isWifiLockHeld,
      isWakeLockHeld = isWakeLockHeld,
      lastIpCountry = lastIpCountry,
      outputProperties = audioOutput
    ))
  }

  /**
   * Carries the same fields as a stop event except the reason, and is sent as a paused event.
   */
  private fun trackPlaybackReset(player: PlayerControl, lockManager: WakeLockManager, lastIpCountry: String) {
    val currentPlaybackTime = player.currentPlaybackPosition.toFloat()
    val trackId = player.currentTrack!!.id
    val duration = player.currentTrack!!.duration
    val playerType = player.playerType.label
    val audioAnalytics = player.currentPlaybackData!!.contextInfo
    val quality = player.currentStreamQuality
    val audioSource = player.currentAudioSource
    val isWifiLockHeld = lockManager.isWifiLockHeld()
    val isWakeLockHeld = lockManager.isWakeLockHeld()
    val audioOutput = getOutputPropertiesUseCase.getOutputProperties(player.playerType)

    analyticsTracker.trackPlaybackPaused(PlaybackAnalyticsEvent(
      trackId = trackId,
      player = playerType,
      contextAnalyticsData = audioAnalytics,
      audioQuality = quality,
      audioSource = audioSource,
      duration = duration,
      currentPlaybackTime = currentPlaybackTime,
      isWifiLockHeld = isWifiLockHeld,
      isWakeLockHeld = isWakeLockHeld,
      lastIpCountry = lastIpCountry,
      outputProperties = audioOutput
    ))
  }

  /**
   * Passes the track being replaced, with time-to-play measured from startTime, so the use case
   * can close that track before starting the current one.
   */
  private fun trackTrackChanged(
    player: PlayerControl,
    playbackPosition: Long,
    lockManager: WakeLockManager,
    lastIpCountry: String,
    oldTrack: PlaybackTrack?
  ) {
    trackPlayedTrackChangedUseCase.trackChanged(
      player = player,
      playbackPosition = playbackPosition,
      timeToPlay = elapsedSeconds(),
      lockManger = lockManager,
      lastIpCountry = lastIpCountry,
      track = oldTrack
    )
  }

  private fun trackPlaybackState(player: PlayerControl, playerState: PlaybackStates, lockManager: WakeLockManager, lastIpCountry: String) {
    val playbackPosition = player.currentPlaybackPosition
    // Seeking after Playing counts as a resume at the current position. Seeking from any other
    // state counts as a track start only when the position is exactly 0, and is ignored otherwise.
    when (playerState.previous) {
      PlayerState2.Playing -> trackPlaybackPosition(player, playbackPosition, lockManager, lastIpCountry)
      else -> if (playbackPosition == 0L) {
        trackTrackStarted(player, playbackPosition, elapsedSeconds(), lockManager, lastIpCountry)
      }
    }
  }

  private fun trackTrackStarted(player: PlayerControl, playbackPosition: Long, timeToPlay: Double, lockManager: WakeLockManager, lastIpCountry: String) {
    trackStartedPlaybackUseCase.trackStarted(player, playbackPosition, timeToPlay, lockManager, lastIpCountry)
  }

  private data class PlaybackStates(val previous: PlayerState2, val current: PlayerState2)

  // Pairs each distinct player state with the one before it
  private fun observePlayerStates(player: PlayerControl): Observable<PlaybackStates> {
    /**
     * distinctUntilChanged drops repeats before windowing, so buffer(2, 1) emits overlapping
     * windows [a, b], [b, c]; nothing is emitted until a second distinct state arrives.
     */
    return player.state()
      .toFlowable(BackpressureStrategy.BUFFER)
      .distinctUntilChanged()
      .buffer(2, 1)
      .onBackpressureBuffer()
      .map { it.toPlaybackStates() }
      .toObservable()
  }

  /**
   * A one-element trailing window, which buffer emits on completion, gives a pair whose previous
   * and current are the same state.
   */
  private fun List<PlayerState2>.toPlaybackStates() = PlaybackStates(first(), last())
}
