package audio.device

/** The device a track is played on, as playback analytics reports it. */
data class AudioOutput(val type: AudioDeviceType, val name: String)
