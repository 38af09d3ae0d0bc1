/*
 * Reports a track change as up to two analytics events. If the replaced track is known, a stop
 * event is sent for it first. A start event for the current track then always follows, through
 * TrackStartedPlaybackUseCase.
 */
package player.tracking

import app.analytics3.PlaybackAnalyticsEvent
import app.device.AnalyticsTracker
import app.playback.PlayerState2
import app.playback2.PlayerControl
import app.playback2.WakeLockManager
import com.fenrenex.models.domain.player.PlaybackTrack

class TrackPlayedTrackChangedUseCase(
  private val analyticsTracker: AnalyticsTracker,
  private val trackStartedPlaybackUseCase: TrackStartedPlaybackUseCase,
  private val getStoppedReason: GetStoppedReasonUseCase
) {

  fun trackChanged(
    player: PlayerControl,
    playbackPosition: Long,
    timeToPlay: Double,
    lockManger: WakeLockManager,
    lastIpCountry: String,
    track: PlaybackTrack?
  ) {
    if (track != null) {
      // The old track is reported as played to its full duration, with the reason for a Seeking
      // predecessor ("Finished"). Quality, source, context data and locks are read from the
      // player's current state, because only the old track object is passed in.
      analyticsTracker.trackPlaybackStopped(PlaybackAnalyticsEvent(
        trackId = track.id,
        player = player.playerType.label,
        contextAnalyticsData = player.currentPlaybackData!!.contextInfo,
        audioQuality = player.currentStreamQuality,
        audioSource = player.currentAudioSource,
        duration =  track.duration,
        currentPlaybackTime = track.duration.toFloat(),
        isWifiLockHeld = lockManger.isWifiLockHeld(),
        isWakeLockHeld = lockManger.isWakeLockHeld(),
        reason = getStoppedReason.getStoppedReason(PlayerState2.Seeking),
        lastIpCountry = lastIpCountry
      ))
    }
    // Sent even when track is null, so a change with no known previous track still produces a
    // start event.
    trackStartedPlaybackUseCase.trackStarted(
      player,
      playbackPosition,
      timeToPlay,
      lockManger,
      lastIpCountry
    )
  }
}
