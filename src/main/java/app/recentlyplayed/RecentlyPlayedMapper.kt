/*
 * Converts recently played items in three steps: API model to domain model, domain model to UI
 * model, and UI model to a web location. Null domain fields become empty strings in the UI model.
 * The type string also yields a playlist type, which later decides what kind of web location is
 * built.
 */
package app.recentlyplayed

import com.fenrenex.models.WebLocation
import com.fenrenex.models.api.ApiRecentlyPlayedItem
import com.fenrenex.models.domain.DomainRecentlyPlayedItem
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.RecordingDetails
import com.fenrenex.models.ui.RecentlyPlayedItemType
import com.fenrenex.models.ui.UiRecentlyPlayedItem

class RecentlyPlayedMapper {

    /**
     * Convert api type string to Playlist.Type
     *
     * @return null if no corresponding type
     */
    private fun toPlaylistType(type: String?): Playlist.Type? {
        // Matching is exact and case-sensitive; for example, "Album" gives null.
        return when (type) {
            "playlist" -> Playlist.Type.PLAYLIST
            "album" -> Playlist.Type.ALBUM
            "mix" -> Playlist.Type.MIX
            else -> null
        }
    }

    /**
     * The composer is the first person of the first author. A missing or empty list at either
     * level leaves both composerId and composerName null.
     */
    fun toDomain(apiModel: ApiRecentlyPlayedItem) = DomainRecentlyPlayedItem(
        id = apiModel.content.id,
        slug = apiModel.content.slug,
        type = apiModel.content.type,
        title = apiModel.title,
        subtitle = apiModel.subtitle,
        imageUrl = apiModel.imageUrl,
        composerId = apiModel.content.authors?.getOrNull(0)?.persons?.getOrNull(0)?.id,
        composerName = apiModel.content.authors?.getOrNull(0)?.persons?.getOrNull(0)?.name,
    )

    fun toUi(domainModel: DomainRecentlyPlayedItem) = UiRecentlyPlayedItem(
        id = domainModel.id ?: "",
        imageUrl = domainModel.imageUrl ?: "",
        type = RecentlyPlayedItemType.fromString(domainModel.type ?: ""),
        title = domainModel.title ?: "",
        playlistType = toPlaylistType(domainModel.type),
        recordingDetails = RecordingDetails(
            composerId = domainModel.composerId ?: "",
            composerName = domainModel.composerName ?: "",
            interpreters = domainModel.subtitle ?: ""
        ),
    )

    fun toWebLocation(uiModel: UiRecentlyPlayedItem): WebLocation? {
        // Mood items always open as a playlist, whatever their playlistType. Other items with no
        // playlist type give null.
        return if (uiModel.type == RecentlyPlayedItemType.MOOD) {
            WebLocation.Playlist(uiModel.id)
        } else {
            when (uiModel.playlistType) {
                Playlist.Type.PLAYLIST -> WebLocation.Playlist(uiModel.id)
                Playlist.Type.ALBUM -> WebLocation.Album(uiModel.id)
                Playlist.Type.MIX -> WebLocation.Mix(uiModel.id)
                else -> null
            }
        }
    }

}
