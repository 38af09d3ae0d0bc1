package app.di.modules

import android.content.Context
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData

/** The artwork the cast device shows for a track, sized for it. */
class CacheImagesForPlaybackDataUseCase(
    private val context: Context,
    private val castContextHolder: CastContextHolder,
) {
    fun imageUrl(playbackData: PlaybackData, track: PlaybackTrack): String =
        playbackData.playbackContext.getImage(track).getUrl(context.getDisplayDensity(), ApiImage.Style.CHROMECAST)
}
