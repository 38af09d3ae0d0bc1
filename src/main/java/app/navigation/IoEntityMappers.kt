/*
 * Builds IoEntity values from plugin calls and maps them to discover item types and favorites. The
 * radio variants of albums and playlists map to their base discover type.
 */
package app.navigation

import com.getcapacitor.PluginCall
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import java.io.IOException

/**
 * Unsupported types throw IOException rather than returning null, so callers must handle the
 * exception. For example, PlaylistRadio gives PLAYLIST, while Track throws.
 */
internal fun IoEntity.toDiscoverItemType(): DiscoverItemType {
    return when (entityType) {
        EntityType.Album -> DiscoverItemType.ALBUM
        EntityType.Playlist -> DiscoverItemType.PLAYLIST
        EntityType.Mix -> DiscoverItemType.MIX
        EntityType.PlaylistRadio -> DiscoverItemType.PLAYLIST
        EntityType.AlbumRadio -> DiscoverItemType.ALBUM
        else -> throw IOException("DiscoverItem type not supported for entityType=${entityType}")
    }
}

/**
 * entityName and startIndex are never set here, so every entity built from a call has a null
 * startIndex.
 */
internal fun PluginCall.parseIoEntity() = IoEntity(
    entityType = readEntityType(),
    entityIdOrSlug = readEntityIdOrSlug(),
    contextEntityType = readContextEntityType(),
    contextEntityId = getContextEntityId(),
)

/**
 * Falls back to 0 when no start index was given, which is always the case for entities from
 * parseIoEntity.
 */
internal fun IoEntity.getStartIndexOrZero(): Int {
    return startIndex ?: 0
}

/**
 * Returns null for types that have no favorite kind, instead of throwing as toDiscoverItemType
 * does.
 */
internal fun IoEntity.toFavorite(): Favorite? {
    return when (entityType) {
        EntityType.Album -> Favorite(entityIdOrSlug, FavoriteType.ALBUM)
        EntityType.Playlist -> Favorite(entityIdOrSlug, FavoriteType.PLAYLIST)
        EntityType.Recording -> Favorite(entityIdOrSlug, FavoriteType.RECORDING)
        EntityType.Track -> Favorite(entityIdOrSlug, FavoriteType.TRACK)
        else -> null
    }
}
