/*
 * Wraps a MediaControllerCompat so callers can drive and query a media session. attachController
 * must run before any other method, because every call reads the lateinit controller and throws if
 * it is unset. attachController also registers this object for stream-quality changes, which are
 * forwarded as a custom action. Plain commands use the transport controls directly. Seek by
 * percent, volume, stream quality and starting playback travel as custom actions carrying a Bundle
 * argument. Queries read the controller's playback state and metadata and fall back to defaults
 * when the state is null.
 */
package media.session

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.playback.PlaybackInfo
import app.playback.PlayerState
import app.playback.TrackMetadata
import app.playback2.StreamQualityListener
import app.playback2.StringIds2
import app.player2.PlaybackPreferences
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.player.model.PlaybackData

class MediaControllerPlayer(
  private val mediaControllerHelper: MediaMetadataMapper,
  private val preferencesManager: PlaybackPreferences,
  private val context: Context
) : StreamQualityListener {

  companion object

  private lateinit var controller: MediaControllerCompat

  override fun onStreamQualityChanged(streamQuality: StreamQuality) {
    val bundle = Bundle()
    bundle.putString("KEY_STREAM_QUALITY", streamQuality.name)
    controller.transportControls.sendCustomAction(
        "ACTION_CHANGE_STREAM_QUALITY",
        bundle
    )
  }

  fun attachController(controller: MediaControllerCompat) {
    this.controller = controller
    // From here on, quality changes made in preferences reach onStreamQualityChanged.
    preferencesManager.setOnAudioQualityChangeListener(this)
  }

  fun getPlaybackState2(): PlayerState {
    return PlaybackStateMapper.toPlayerState(controller.playbackState)
  }

  fun pause2() {
    controller.transportControls.pause()
  }

  fun play2() {
    controller.transportControls.play()
  }

  fun seekToPercent(percent: Double) {
    val bundle = Bundle()
    bundle.putDouble("KEY_SEEK_PERCENT", percent)
    controller.transportControls.sendCustomAction("ACTION_SEEK_PERCENT", bundle)
  }

  fun setVolume(volume: Int) {
    val bundle = Bundle()
    bundle.putInt("KEY_VOLUME", volume)
    controller.transportControls.sendCustomAction("ACTION_CHANGE_VOLUME", bundle)
  }

  fun skipToNext2() {
    controller.transportControls.skipToNext()
  }

  fun skipToPrevious2() {
    controller.transportControls.skipToPrevious()
  }

  fun startPlayback(playbackData: PlaybackData) {
    val bundle = Bundle()
    bundle.putSerializable("KEY_PLAYBACK_DATA", playbackData)
    controller.transportControls.sendCustomAction(
        "ACTION_START_PLAYBACK",
        bundle
    )
  }

  fun stop2() {
    controller.transportControls.stop()
  }

  fun getPosition(): Long {
    // With no playback state yet, the position is reported as 0.
    val state = controller.playbackState ?: return 0L
    var currentPosition = state.position
    // The stored position is only as fresh as lastPositionUpdateTime, so while playing the elapsed
    // time times the speed is added. For example, position 10000 ms updated 500 ms ago at speed
    // 1.0 gives 10500.
    if (state.state == PlaybackStateCompat.STATE_PLAYING) {
      val timeDelta = (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime).toInt()
      currentPosition += (timeDelta * state.playbackSpeed).toLong()
    }
    return currentPosition
  }

  fun getCurrentTrackMetadata(): TrackMetadata? = mediaControllerHelper.getTrackMetadata(controller.metadata)

  /**
   * If the state or its message is null, the app's generic playback error string is used.
   */
  fun getErrorMessage2(): CharSequence = controller.playbackState?.errorMessage ?: (context.getString(
      StringIds2.playback_error
  ))

  fun getPlaybackStatus(): PlaybackInfo = PlaybackInfo.fromPlaybackState(controller.playbackState)

  fun getDuration(): Long {
    controller.playbackState?.let {
      // Once a state exists its extras must be non-null, or the !! throws; a missing duration key
      // reads as 0.
      return it.extras!!.getLong("KEY_DURATION_IN_MS")
    } ?: run {
      return 0
    }
  }

  /**
   * Any state other than STOPPED, as mapped by PlaybackStateMapper, counts as playing.
   */
  fun isPlaying(): Boolean = getPlaybackState2() != PlayerState.STOPPED
}
