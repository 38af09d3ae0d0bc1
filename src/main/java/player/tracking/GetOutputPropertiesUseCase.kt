/*
 * Reports where audio is going, for analytics. A cast or Syladex player type maps to a fixed
 * output. A connected car maps to a car output. Otherwise the first active playback
 * configuration's device, as reported by the system AudioManager, is mapped through
 * DeviceTypeMapper and paired with its product name. Callers reach this only through
 * getOutputProperties, which guards the lookup by SDK level and returns null below it.
 */
package player.tracking

import android.content.Context
import android.media.AudioManager
import android.os.Build
import app.connection.AutoConnectionStateRepository
import app.connection.ConnectionState
import app.playback.PlaybackDeviceType
import audio.device.AudioDeviceType
import audio.device.AudioOutput
import audio.device.DeviceTypeMapper
import com.fenrenex.core.runIfSdkLevelAtLeast

class GetOutputPropertiesUseCase(
  private val context: Context,
  private val audioDeviceInfoTypeMapper: DeviceTypeMapper,
  private val autoConnectionStateRepository: AutoConnectionStateRepository
) {

  /**
   * Looked up lazily, so the AudioManager system service is fetched only when the local-device
   * branch first needs it, and is then reused.
   */
  private val audioManager = lazy {
    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }
  private val audioManagerValue: AudioManager
    get() = audioManager.value

  /**
   * Each of these getters builds a new AudioOutput on every access and uses the type's own label
   * as the display name.
   */
  private val carAudioDevice: AudioOutput
    get() = AudioOutput(
      AudioDeviceType.CarAudio,
      AudioDeviceType.CarAudio.label
    )

  private val chromecastDevice: AudioOutput
    get() = AudioOutput(
      AudioDeviceType.Chromecast,
      AudioDeviceType.Chromecast.label
    )

  private val syladexDevice: AudioOutput
    get() = AudioOutput(
      AudioDeviceType.Syladex,
      AudioDeviceType.Syladex.label
    )

  private fun resolveOutputDevice(playerType: PlaybackDeviceType): AudioOutput? {
    // Order sets precedence: cast and Syladex win over a connected car, and a car wins over the
    // local audio device.
    return when {
    playerType == PlaybackDeviceType.CAST -> chromecastDevice
    playerType == PlaybackDeviceType.SYLADEX -> syladexDevice
    // The car state is read fresh on each call. When no car is connected, the else branch uses
    // only the first active playback configuration and yields null if there is none or it has no
    // device info.
    autoConnectionStateRepository.currentState() == ConnectionState.CONNECTED -> carAudioDevice
    else -> audioManagerValue
        .activePlaybackConfigurations
        .firstOrNull()
        ?.audioDeviceInfo
        ?.let { AudioOutput(
          audioDeviceInfoTypeMapper.fromCode(it.type),
          it.productName.toString()
        ) }
    }
  }

  // Output device details are only resolved on API level 31 and above
  fun getOutputProperties(playerType: PlaybackDeviceType): AudioOutput? {
    // Build.VERSION_CODES.S is API level 31; the third argument supplies the null returned on
    // older devices.
    return runIfSdkLevelAtLeast(Build.VERSION_CODES.S, {
      resolveOutputDevice(playerType)
    }, { null })
  }
}
