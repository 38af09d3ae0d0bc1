package app.di.modules

import android.net.Uri
import app.playback.PlayerState2
import app.player2.PlayerApi
import app.player2.PlaybackPreferences
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject

/**
 * Loads a playlist onto the cast device as a queue, one item a track. The receiver resolves each
 * track's stream from its id and the stream quality given in the custom data.
 */
class PlayerController(
    playerApi: PlayerApi,
    private val playbackPreferences: PlaybackPreferences,
    schedulerProvider: BaseSchedulerProvider,
    private val cacheImagesForPlaybackData: CacheImagesForPlaybackDataUseCase,
    private val castContextHolder: CastContextHolder,
    private val castStatusCache: CastStatusCache,
    private val castEventBus: CastEventBus,
) {
    /** Without a live session the data is handed back as a dead session, for the local player. */
    fun load(
        playbackData: PlaybackData,
        index: Int,
        position: Long,
        autoPlay: Boolean = true,
        quality: StreamQuality = playbackPreferences.streamQuality,
    ) {
        val client = castContextHolder.remoteMediaClient
        if (client == null || !castContextHolder.isConnected) {
            castEventBus.post(PlayerState2.DeadCastSession(playbackData))
            return
        }
        val tracks = playbackData.toPlaybackPlaylist().tracks
        val track = tracks.getOrNull(index) ?: return
        castStatusCache.playbackData = playbackData
        castStatusCache.trackIndex = index
        castStatusCache.position = position
        // Only the first item waits for a play when autoPlay is off; the ones after it follow on.
        val items = tracks.mapIndexed { i, it ->
            MediaQueueItem.Builder(it.toMediaInfo(playbackData, quality)).setAutoplay(autoPlay || i != index).build()
        }
        client.queueLoad(items.toTypedArray(), index, MediaStatus.REPEAT_MODE_REPEAT_OFF, position, null)
        castEventBus.post(PlayerState2.PlaybackInitiated(track))
    }

    private fun PlaybackTrack.toMediaInfo(playbackData: PlaybackData, quality: StreamQuality): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        metadata.putString(MediaMetadata.KEY_TITLE, workAndWorkpartAndPieceTitle)
        metadata.putString(MediaMetadata.KEY_ARTIST, composerName)
        metadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, interpreters)
        metadata.addImage(WebImage(Uri.parse(cacheImagesForPlaybackData.imageUrl(playbackData, this))))
        return MediaInfo.Builder(id)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("audio/mpeg")
            .setMetadata(metadata)
            .setStreamDuration(duration * 1000L)
            .setCustomData(JSONObject().put("itemId", id).put("quality", quality.raw))
            .build()
    }
}
