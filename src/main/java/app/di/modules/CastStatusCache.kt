package app.di.modules

import com.fenrenex.player.model.PlaybackData

/** What the cast device was last given and last reported: the data, its track, position and volume. */
class CastStatusCache {
    var playbackData: PlaybackData? = null
    var trackIndex = 0
    var position = 0L
    var volume = 100
    var isPlaying = false
}
