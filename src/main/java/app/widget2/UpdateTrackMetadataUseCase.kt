/*
 * Builds widget track metadata from a track and its playback data, stores it, and redraws all
 * widgets. The context is used only to read screen density for the artwork URL.
 */
package app.widget2

import android.content.Context
import app.widget.WidgetStateUpdater
import com.fenrenex.feature.widget.data.model.WidgetTrackMetadata
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData

class UpdateTrackMetadataUseCase(
    private val widgetStateRepository: WidgetStateUpdater,
    private val refreshAllWidgetsUseCase: RefreshAllWidgetsUseCase,
    private val context: Context
) {
    /**
     * The text fields are copied straight from the track. The interpreters go to artist, and the
     * work part and piece title go to workPart.
     */
    private fun buildTrackMetadata(track: PlaybackTrack, data: PlaybackData): WidgetTrackMetadata {
        val metadata = WidgetTrackMetadata(
            workTitle = track.workTitle,
            workPart = track.workpartAndPieceTitle,
            artist = track.interpreters,
            composer = track.composerName,
            albumArtUrl = data.playbackContext.getImage(track)
                .getUrl(context.resources.displayMetrics.density, ApiImage.Style.NOTIFICATION)
        )

        return metadata
    }

    suspend fun updateTrackMetadata(
        track: PlaybackTrack,
        data: PlaybackData
    ) {
        // Metadata is built and stored before the refresh, so widgets redraw with the new track.
        val trackMetadataWidget = buildTrackMetadata(track, data)
        widgetStateRepository.updateTrackMetadata(trackMetadataWidget)
        refreshAllWidgetsUseCase.refreshAllWidgets()
    }
}
