/*
 * Converts domain and search models into MediaBrowserCompat items for a car media browser. Public
 * mapper methods first turn tracks, search results, playlists and recordings into
 * BrowsableItem.AutoPlayable values. toMediaItem then converts any BrowsableItem into a MediaItem
 * flagged browsable or playable by its subtype. Both paths build a MediaDescriptionCompat through
 * the shared applySubtitle and applyArtwork helpers and fill an extras Bundle with download status
 * and content-style hints. Playable items also carry media type and title keys. The only state is
 * the injected context and resource URI builder plus two constant lookup maps.
 */
package app.automedia

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.auto.browse.DefaultArtwork
import app.auto.browse.StringResources
import app.browse.BrowsableItem
import app.download.collection.PlaylistWithDownloadState
import com.fenrenex.feature.auto.utils.AlbumArtContentProvider
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.TelraTorFlyweight
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.RecordingWithDownloadStatus
import com.fenrenex.models.domain.Track
import domain.search.SearchResultAlbum as Album2
import domain.search.AlbumResult
import domain.search.SearchResultPlaylist as Playlist2
import domain.search.SearchResultKind
import domain.search.SearchResultTopHit
import domain.search.SearchResultWork
import resources.ResourceUriBuilder

/**
 * appContext is used to open assets, resolve group-title strings and build drawable resource URIs.
 */
class AutoMediaItemMapper(
    private val appContext: Context, private val drawableUtils: ResourceUriBuilder
) {
    /**
     * Sets artwork according to the image variant and returns the same builder it was given, so
     * callers may chain on the result or ignore it. A null image leaves the description without an
     * icon.
     */
    private fun applyArtwork(
        builder: MediaDescriptionCompat.Builder,
        image: BrowsableItem.ItemImage?
    ): MediaDescriptionCompat.Builder {
        return builder.apply {
            when (image) {
                null -> { /* no-op */
                }

                is BrowsableItem.ItemImage.DrawableImage -> {
                    val uri = drawableUtils.buildResourceUri(appContext, image.resId)
                    setIconUri(Uri.parse(uri))
                }

                is BrowsableItem.ItemImage.AssetImage -> {
                    // Decodes the asset synchronously on the calling thread. use closes the stream
                    // even if decoding throws, and a missing asset file makes open throw an
                    // IOException.
                    val bitmap = appContext.assets.open(image.fileName).use { stream ->
                        BitmapFactory.decodeStream(stream)
                    }
                    setIconBitmap(bitmap)
                }

                is BrowsableItem.ItemImage.RemoteImage -> {
                    // Remote artwork is served through the album art content provider
                    val uri =
                        ApiImage.Generic(image.entityId, image.url).getUrl(style = ApiImage.Style.COVER_IMAGE)
                    val contentUri = AlbumArtContentProvider.toContentUri(Uri.parse(uri))
                    setIconUri(contentUri)
                    // Icon and media URI point at the same content URI, so both are resolved
                    // through the provider rather than from the remote URL directly.
                    setMediaUri(contentUri)
                }
            }
        }
    }

    /**
     * A null subtitle leaves the builder untouched instead of setting an empty subtitle.
     */
    private fun applySubtitle(builder: MediaDescriptionCompat.Builder, subtitle: String?): MediaDescriptionCompat.Builder {
        subtitle?.let { builder.setSubtitle(subtitle) }
        return builder
    }

    /**
     * Values stored under the "android.media.extra.DOWNLOAD_STATUS" extra.
     */
    private val downloadStatusCodes = mapOf(
        BrowsableItem.DownloadStatus.NotDownloaded to 2L,
        BrowsableItem.DownloadStatus.Downloading to 1L,
        BrowsableItem.DownloadStatus.Downloaded to 0L
    )

    private fun toDownloadState(status: DownloadStatus): BrowsableItem.DownloadStatus {
        return when (status) {
            DownloadStatus.Succeeded -> BrowsableItem.DownloadStatus.NotDownloaded
            DownloadStatus.Running, DownloadStatus.Pending -> BrowsableItem.DownloadStatus.Downloading
            else -> BrowsableItem.DownloadStatus.Downloaded
        }
    }

    /**
     * The resulting item is flagged FLAG_BROWSABLE, so the host treats it as a node to open rather
     * than to play. Its media id is the item's browsableId.
     */
    private fun toBrowsableMediaItem(item: BrowsableItem.AutoBrowsable): MediaBrowserCompat.MediaItem {

        val mediaExtras = Bundle().apply {
            // A status with no entry in downloadStatusCodes falls back to 0.
            val downloadStatus = downloadStatusCodes.get(item.downloadStatus) ?: 0L
            putLong("android.media.extra.DOWNLOAD_STATUS", downloadStatus)
            putContentStyleHints(this, item.contentStyle)
        }

        val description = MediaDescriptionCompat.Builder().setMediaId(item.browsableId)
            .setTitle(item.title)
        applySubtitle(description, item.subtitle)
        // applyArtwork returns the same builder instance, so the extras set here land on
        // description, which is built below.
        applyArtwork(description, item.image).setExtras(mediaExtras)

        return MediaBrowserCompat.MediaItem(
            description.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Maps media types to the values stored under the "KEY_PLAYBACK_MEDIA_TYPE" extra.
     */
    private val mediaTypeKeys = mapOf(
            BrowsableItem.MediaType.COLLECTION_TRACK to "KEY_PLAYBACK_MEDIA_TYPE_COLLECTION_TRACK",
            BrowsableItem.MediaType.RECORDING to "KEY_PLAYBACK_MEDIA_TYPE_RECORDING",
            BrowsableItem.MediaType.ALBUM to "KEY_PLAYBACK_MEDIA_TYPE_ALBUM",
            BrowsableItem.MediaType.PLAYLIST to "KEY_PLAYBACK_MEDIA_TYPE_PLAYLIST",
            BrowsableItem.MediaType.PERSONAL_PLAYLIST to "KEY_PLAYBACK_MEDIA_TYPE_PERSONAL_PLAYLIST",
            BrowsableItem.MediaType.MOOD to "KEY_PLAYBACK_MEDIA_TYPE_MOOD",
            BrowsableItem.MediaType.COMPOSER to "KEY_PLAYBACK_MEDIA_TYPE_COMPOSER",
            BrowsableItem.MediaType.ARTIST to "KEY_PLAYBACK_MEDIA_TYPE_ARTIST"
        )


    /**
     * Builds a FLAG_PLAYABLE item whose extras carry the media type string and the title alongside
     * the download status and style hints.
     */
    private fun toPlayableMediaItem(item: BrowsableItem.AutoPlayable): MediaBrowserCompat.MediaItem {
        val mediaExtras = Bundle().apply {
            // A media type missing from mediaTypeKeys stops the mapping with
            // IllegalArgumentException, so no item is emitted without a type.
            val mediaTypeKey = mediaTypeKeys[item.mediaType]
                ?: throw IllegalArgumentException("Unknown media type $item.mediaType")

            putString("KEY_PLAYBACK_MEDIA_TYPE", mediaTypeKey)
            putString("KEY_PLAYBACK_MEDIA_TITLE", item.title)

            val downloadStatus = downloadStatusCodes.get(item.downloadStatus) ?: 0L
            putLong("android.media.extra.DOWNLOAD_STATUS", downloadStatus)
            putContentStyleHints(this, item.contentStyle)
            // The group title hint is written only when present, so items without one carry no
            // group key at all.
            item.groupTitle?.let {
                putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", item.groupTitle)
            }
        }

        val description = MediaDescriptionCompat.Builder()
            .setMediaId(item.mediaId)
            .setTitle(item.title)
            .apply {
                // Inside apply, both helpers mutate this same builder, so their return values are
                // not needed.
                applySubtitle(this, item.subtitle)
                applyArtwork(this, item.image)
            }


        return MediaBrowserCompat.MediaItem(
            description.setExtras(mediaExtras).build(),
            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
        )
    }

    /**
     * Writes one value to both the browsable and playable hint keys, so children of either kind
     * share a single style. The bundle is changed in place and also returned.
     */
    private fun putContentStyleHints(bundle: Bundle, contentStyle: BrowsableItem.ContentStyle) : Bundle = when (contentStyle) {
        BrowsableItem.ContentStyle.Standard ->
            bundle.apply {
                putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
                putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 2)
            }
        BrowsableItem.ContentStyle.Compact ->
            bundle.apply {
                putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
                putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
            }
    }

    /**
     * Public entry point. It dispatches on the item's subtype to the browsable or the playable
     * builder.
     */
    fun toMediaItem(autoMediaItem: BrowsableItem): MediaBrowserCompat.MediaItem = when (autoMediaItem) {
        is BrowsableItem.AutoBrowsable -> {
            toBrowsableMediaItem(autoMediaItem)
        }
        is BrowsableItem.AutoPlayable -> {
            toPlayableMediaItem(autoMediaItem)
        }
    }

    /**
     * The media id is the track's position found with indexOf, which returns the first equal
     * element. For [a, b, a] the ids are 0, 1, 0, and each lookup rescans the list.
     */
    fun tracksToAutoItems(tracks: List<Track>): List<BrowsableItem.AutoPlayable> {
        return tracks.map { track ->
            BrowsableItem.AutoPlayable(
                mediaId = tracks.indexOf(track).toString(),
                mediaType = BrowsableItem.MediaType.COLLECTION_TRACK,
                title = track.defaultTitle,
                subtitle = track.composerName,
                image = DefaultArtwork.itemImage(),
                downloadStatus = toDownloadState(track.downloadStatus)
            )
        }
    }

    /**
     * The album id serves both as media id and as the key for its remote artwork. The item is
     * shown compact under the albums group title.
     */
    fun albumToAutoItem(album: Album2): BrowsableItem.AutoPlayable {
        return BrowsableItem.AutoPlayable(
            mediaId = album.id,
            mediaType = BrowsableItem.MediaType.ALBUM,
            title = album.title,
            subtitle = null,
            image = BrowsableItem.ItemImage.RemoteImage(album.id, album.imageUrl),
            contentStyle = BrowsableItem.ContentStyle.Compact,
            groupTitle = appContext.getString(StringResources.albums)
        )
    }

    /**
     * Artwork comes from forPerson keyed by the id, not from a URL.
     */
    fun artistToAutoItem(artist: AlbumResult): BrowsableItem.AutoPlayable {
        return BrowsableItem.AutoPlayable(
            mediaId = artist.id,
            mediaType = BrowsableItem.MediaType.ARTIST,
            title = artist.name,
            subtitle = null,
            image = BrowsableItem.ItemImage.forPerson(artist.id),
            contentStyle = BrowsableItem.ContentStyle.Compact,
            groupTitle = appContext.getString(StringResources.artists)
        )
    }

    fun playlistToAutoItem(playlist: Playlist2): BrowsableItem.AutoPlayable {
        return BrowsableItem.AutoPlayable(
            mediaId = playlist.id,
            mediaType = BrowsableItem.MediaType.PLAYLIST,
            title = playlist.title,
            subtitle = null,
            image = BrowsableItem.ItemImage.RemoteImage(playlist.id, playlist.imageUrl),
            contentStyle = BrowsableItem.ContentStyle.Compact,
            groupTitle = appContext.getString(StringResources.playlists)
        )
    }

    fun topHitToAutoItem(topHit: SearchResultTopHit): BrowsableItem.AutoPlayable {
        // Work hits play their default recording when one is set and otherwise use the work id.
        // For example, a work with id W and defaultRecordingId R maps to R.
        val topHitId = if (topHit.kind == SearchResultKind.Work) {
            topHit.defaultRecordingId ?: topHit.id
        } else {
            topHit.id
        }
        // toMediaKind throws for kinds other than Person, Work, Album and Playlist, so such hits
        // never reach the builder below.
        val mediaType = topHit.toMediaKind()
        // Falls back to name when title is empty. For example, title "" with name "X" gives "X".
        val title = topHit.title.ifEmpty { topHit.name }
        // Other kinds get remote artwork only when imageUrl is non-null; otherwise the item has no
        // image.
        val image: BrowsableItem.ItemImage? = when (topHit.kind) {
            SearchResultKind.Work -> DefaultArtwork.itemImage()
            SearchResultKind.Person -> BrowsableItem.ItemImage.forPerson(topHit.id)
            else -> topHit.imageUrl?.let { BrowsableItem.ItemImage.RemoteImage(topHit.id, it) }
        }
        return BrowsableItem.AutoPlayable(
            mediaId = topHitId,
            mediaType = mediaType,
            title = title,
            subtitle = null,
            image = image,
            contentStyle = BrowsableItem.ContentStyle.Compact,
            groupTitle = appContext.getString(StringResources.topHit)
        )
    }

    /**
     * Uses the same id fallback as work top hits: the default recording id if present, else the
     * work id.
     */
    fun recordingToAutoItem(work: SearchResultWork): BrowsableItem.AutoPlayable {
        return BrowsableItem.AutoPlayable(
            mediaId = work.defaultRecordingId ?: work.id,
            mediaType = BrowsableItem.MediaType.RECORDING,
            title = work.title,
            subtitle = null,
            image = DefaultArtwork.itemImage(),
            contentStyle = BrowsableItem.ContentStyle.Compact,
            groupTitle = appContext.getString(StringResources.recordings)
        )
    }

    /**
     * contentStyle and groupTitle are not passed, so the AutoPlayable defaults apply. A null
     * imageUrl yields an item without artwork.
     */
    fun telraTorToAutoItem(telraTorFlyweight: TelraTorFlyweight): BrowsableItem.AutoPlayable {
        return BrowsableItem.AutoPlayable(
            mediaId = telraTorFlyweight.id,
            mediaType = BrowsableItem.MediaType.PERSONAL_PLAYLIST,
            title = telraTorFlyweight.title,
            image = telraTorFlyweight.imageUrl?.let {
                BrowsableItem.ItemImage.RemoteImage(
                    telraTorFlyweight.id, it
                )
            },
            downloadStatus = toDownloadState(telraTorFlyweight.downloadStatus)
        )
    }

    fun playlistWithDownloadStateToAutoItem(playlistWithDownloadState: PlaylistWithDownloadState):
            BrowsableItem.AutoPlayable {
        // Playlists of type ALBUM are exposed as albums, and every other type becomes PLAYLIST.
        return BrowsableItem.AutoPlayable(
            mediaId = playlistWithDownloadState.playlist.id,
            mediaType = if (playlistWithDownloadState.playlist.type == Playlist.Type.ALBUM)
            BrowsableItem.MediaType.ALBUM else BrowsableItem.MediaType.PLAYLIST,
            title = playlistWithDownloadState.playlist.title,
            image = BrowsableItem.ItemImage.RemoteImage(
                playlistWithDownloadState.playlist.id,
                playlistWithDownloadState.playlist.imageUrl
            ),
            downloadStatus = toDownloadState(playlistWithDownloadState.downloadStatus)
        )
    }

    fun recordingWithDownloadStateToAutoItem(recordingWithDownloadState: RecordingWithDownloadStatus):
            BrowsableItem.AutoPlayable {
        // Artwork is the composer's person image, looked up by composerId rather than from the
        // recording.
        return BrowsableItem.AutoPlayable(
            mediaId = recordingWithDownloadState.recording.id,
            mediaType = BrowsableItem.MediaType.RECORDING,
            title = recordingWithDownloadState.defaultTitle,
            image = BrowsableItem.ItemImage.forPerson(recordingWithDownloadState.recording.composerId),
            downloadStatus = toDownloadState(recordingWithDownloadState.downloadStatus)
        )
    }

    /**
     * Person hits are split by role. A functions list containing "composer" gives COMPOSER, while
     * a null or other list gives ARTIST.
     */
    private fun SearchResultTopHit.toMediaKind(): BrowsableItem.MediaType {
        if (kind == SearchResultKind.Person) {
            return if (functions?.contains("composer") == true) {
                BrowsableItem.MediaType.COMPOSER
            } else {
                BrowsableItem.MediaType.ARTIST
            }
        }
        // Any kind not handled here or above throws, which aborts topHitToAutoItem.
        return when (kind) {
            SearchResultKind.Work -> BrowsableItem.MediaType.RECORDING
            SearchResultKind.Album -> BrowsableItem.MediaType.ALBUM
            SearchResultKind.Playlist -> BrowsableItem.MediaType.PLAYLIST
            else -> throw IllegalArgumentException("Unsupported topHit $$this")
        }
    }
}
