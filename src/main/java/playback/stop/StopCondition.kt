package playback.stop

sealed class StopCondition {
    data class TrackIdStop(val trackId: String) : StopCondition()
    data object ContextEndStop : StopCondition()
}
