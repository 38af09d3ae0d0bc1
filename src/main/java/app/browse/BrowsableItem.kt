/*
 * Models browse-tree entries as a closed set: nodes that open more items and playable entries
 * tagged with a media type, sharing nested image, layout-style and download-status types so
 * handlers can branch exhaustively.
 */
package app.browse

import com.fenrenex.feature.auto.utils.AlbumArtContentProvider

sealed class BrowsableItem {
    /**
     * Opens more items under browsableId; image has no default, so every caller must pass it, even
     * as null.
     */
    data class AutoBrowsable(
        val browsableId: String,
        val title: String,
        val subtitle: String? = null,
        val image: ItemImage?,
        val contentStyle: ContentStyle = ContentStyle.Standard,
        val downloadStatus: DownloadStatus = DownloadStatus.Downloaded,
    ) : BrowsableItem()

    /**
     * Defaults to Compact style, unlike AutoBrowsable's Standard.
     */
    data class AutoPlayable(
        val mediaId: String,
        val mediaType: MediaType,
        val title: String,
        val subtitle: String? = null,
        val image: ItemImage?,
        val contentStyle: ContentStyle = ContentStyle.Compact,
        val groupTitle: String? = null,
        val downloadStatus: DownloadStatus = DownloadStatus.Downloaded
    ) : BrowsableItem()

    enum class MediaType {
        COLLECTION_TRACK,
        RECORDING,
        ALBUM,
        PLAYLIST,
        PERSONAL_PLAYLIST,
        MOOD,
        COMPOSER,
        ARTIST
    }

    /**
     * An image is a URL keyed by entity id, an asset file name, or a drawable resource id.
     */
    sealed class ItemImage {
        data class RemoteImage(val entityId: String, val url: String) : ItemImage()

        data class AssetImage(val fileName: String) : ItemImage()

        data class DrawableImage(val resId: Int) : ItemImage()

        companion object {
            /**
             * The person id serves both as entityId and as the key passed to
             * AlbumArtContentProvider.artistImageUrl.
             */
            fun forPerson(personId: String): ItemImage =
                RemoteImage(personId, AlbumArtContentProvider.artistImageUrl(personId))
        }
    }

    sealed class ContentStyle {
        object Standard : ContentStyle()
        object Compact : ContentStyle()
    }

    /**
     * Both entry kinds default to Downloaded, so other states appear only when passed.
     */
    sealed class DownloadStatus {
        object NotDownloaded : DownloadStatus()
        object Downloading : DownloadStatus()
        object Downloaded : DownloadStatus()
    }
}
