/*
 * Builds and sends the analytics start event for the player's current track. The event combines
 * track and playback context data, stream quality and source, wake and Wi-Fi lock states, the
 * position and time-to-play passed by the caller, the output device from
 * GetOutputPropertiesUseCase, and an optional history item.
 */
package player.tracking

import app.analytics3.PlaybackAnalyticsEvent
import app.analytics3.PlaybackAnalyticsHistoryItem
import app.device.AnalyticsTracker
import app.playback2.PlayerControl
import app.playback2.WakeLockManager
import com.fenrenex.player.model.playbackTypeToContentKind

class TrackStartedPlaybackUseCase(
  private val analyticsTracker: AnalyticsTracker,
  private val getOutputPropertiesUseCase: GetOutputPropertiesUseCase
) {

  fun trackStarted(
    player: PlayerControl,
    playbackPosition: Long,
    timeToPlay: Double,
    lockManger: WakeLockManager,
    lastIpCountry: String
  ) {
    // currentTrack and currentPlaybackData are dereferenced with !!, so both must be set; if
    // either is missing, this throws to the caller.
    val trackId = player.currentTrack!!.id
    val playerType = player.playerType.label
    val audioAnalytics = player.currentPlaybackData!!.contextInfo
    val quality = player.currentStreamQuality
    val audioSource = player.currentAudioSource
    val isWifiLockHeld = lockManger.isWifiLockHeld()
    val isWakeLockHeld = lockManger.isWakeLockHeld()
    // The history item is null when the playback data type maps to no content kind; otherwise it
    // pairs that kind with the playback data id.
    val playbackHistory = player.currentPlaybackData?.let { data ->
      when (val kind = data.dataType.playbackTypeToContentKind()) {
        null -> null
        else -> PlaybackAnalyticsHistoryItem(kind, data.id)
      }
    }
    val audioOutput = getOutputPropertiesUseCase.getOutputProperties(player.playerType)
    analyticsTracker.trackPlaybackStarted(PlaybackAnalyticsEvent(
      trackId = trackId,
      player = playerType,
      currentPlaybackPosition = playbackPosition,
      contextAnalyticsData = audioAnalytics,
      audioQuality = quality,
      audioSource = audioSource,
      timeToPlay = timeToPlay,
      isWifiLockHeld = isWifiLockHeld,
      isWakeLockHeld = isWakeLockHeld,
      lastIpCountry = lastIpCountry,
      historyItem = playbackHistory,
      outputProperties = audioOutput
    ))
  }
}
