/*
 * Wraps a playlist and its download status as a collection item, reading the title, id, downloaded
 * flag and search text from them each time they are accessed.
 */
package app.download.collection

import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.collection.CollectionItem
import com.fenrenex.models.domain.isOngoingOrFinished

/**
 * View object representing a playlist with caching-related data.
 */
data class PlaylistWithDownloadState(
    val playlist: Playlist,
    val downloadStatus: DownloadStatus
) : CollectionItem {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it; it
     * starts at 0.
     */
    override var addedToCollectionIndex = 0

    override val downloaded: Boolean
        get() = downloadStatus.isOngoingOrFinished()

    override val defaultTitle: String
        get() = playlist.title

    override val defaultId: String
        get() = playlist.id

    override val category: String?
        get() = null

    /**
     * Joins the playlist title and each track's searchable metadata with single spaces; for
     * example, title "Mix" with tracks "a" and "b" gives "Mix a b".
     */
    override val searchableMetadata: String
        get() = listOf(
            defaultTitle,
            *playlist.tracks.map { it.searchableMetadata }.toTypedArray()
        ).joinToString(" ")
}
