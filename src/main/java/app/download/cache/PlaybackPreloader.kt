/*
 * Caches artwork for all tracks of a playback: each track's context image gives a thumbnail and a
 * cover URL at screen density, which are cached one at a time.
 */
package app.download.cache

import android.content.Context
import com.fenrenex.models.api.ApiImage
import com.fenrenex.player.model.PlaybackData

class PlaybackPreloader(
    private val appContext: Context,
    private val preloadImageUseCase: ImagePrefetcher
) {

    suspend fun preloadPlaybackImages(data: PlaybackData) {
        val density = appContext.resources.displayMetrics.density
        val tracks = data.toPlaybackPlaylist().tracks
        tracks.map { track ->
            val thumbnailUrl = data.playbackContext.getImage(track).getUrl(
                density,
                ApiImage.Style.THUMBNAIL
            )
            val coverUrl = data.playbackContext.getImage(track).getUrl(
                density,
                ApiImage.Style.COVER_IMAGE
            )
            // After flattening, distinct drops repeats: ten tracks whose images yield the same two
            // URLs cause two cacheImage calls, not twenty.
            listOf(thumbnailUrl, coverUrl)
        }.flatten().distinct().forEach { imageUrl ->
            preloadImageUseCase.cacheImage(appContext, imageUrl)
        }
    }
}
