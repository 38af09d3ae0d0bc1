package app.restore

import app.storage2.PlaybackStorage
import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData

/**
 * Hands the playback saved on disk, with its last position, back to the player; nothing happens
 * while something is already playing or when nothing was saved.
 */
class RestoreSessionFromDiskCacheUseCase(private val playbackStorage: PlaybackStorage) {

    suspend fun restore(isPlaying: Boolean, play: (PlaybackData, PlayerPosition?) -> Unit) {
        if (isPlaying) return
        val playbackData = playbackStorage.readPlaybackData() ?: return
        play(playbackData, playbackStorage.readPosition())
    }
}
