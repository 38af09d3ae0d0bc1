/*
 * Builds the Auto browse entries for the NorsaLix section and hands loading to three resolvers.
 * combinedFlow merges their change signals, so one collector hears whichever resolver reports a
 * change. The fixed entries are built lazily on first use, reading their titles from string
 * resources once, and then kept for the provider's lifetime. selectVisibleItems reads the first
 * feature-flag value to choose which playlist entries to show.
 */
package app.norsalix

import android.content.Context
import app.auto.browse.AutoBrowseIcons
import app.auto.browse.StringResources
import app.browse.BrowsableItem.AutoBrowsable
import app.browse.BrowsableItem.ContentStyle
import app.browse.BrowsableItem.ItemImage.DrawableImage
import featureflags.FeatureFlagsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.asFlow

internal class NorsaLixItemsProvider(
    private val appContext: Context,
    private val norsaLixAlbumAndPlaylistsResolver: NorsaLixManager,
    private val norsaLixTracksResolver: NorsaLixTracksResolver,
    private val norsaLixRecordingsResolver: NorsaLixRecordingsResolver,
    private val featureFlagsRepository: FeatureFlagsRepository,
) {

    /**
     * merge subscribes to all three sources for each collector and passes values through in
     * arrival order. The two resolver flows keep no replay, so a collector only sees signals
     * emitted after it starts collecting.
     */
    val combinedFlow = merge(
        norsaLixAlbumAndPlaylistsResolver.mediaIds,
        norsaLixTracksResolver.flow,
        norsaLixRecordingsResolver.flow
    )

    /**
     * Each lazy entry is built on first access and then reused, so the getString calls run at most
     * once per provider.
     */
    private val items by lazy { buildNorsaLixItems() }
    private val yourPlaylistsItem by lazy { buildYourPlaylistsItem() }
    private val curatedItem by lazy { buildCuratedItem() }

    val norsaLixItems: List<AutoBrowsable>
        get() = items

    /**
     * Every entry uses the compact style. The list order is always tracks, recordings, playlists,
     * albums.
     */
    private fun buildNorsaLixItems(): List<AutoBrowsable> {
        // This id must stay equal to the one NorsaLixTracksResolver emits on change.
        val tracksItem = AutoBrowsable(
            browsableId = "AUTO_COLLECTION_TRACKS_MEDIA_ID",
            title = appContext.getString(StringResources.tracksTitle),
            image = DrawableImage(AutoBrowseIcons.tracks),
            contentStyle = ContentStyle.Compact,
        )
        // This id must stay equal to the one NorsaLixRecordingsResolver emits on change.
        val recordingsItem = AutoBrowsable(
            browsableId = "AUTO_COLLECTION_RECORDINGS_MEDIA_ID",
            title = appContext.getString(StringResources.recordingsTitle),
            image = DrawableImage(AutoBrowseIcons.recordings),
            contentStyle = ContentStyle.Compact,
        )
        val playlistsItem = AutoBrowsable(
            browsableId = "AUTO_COLLECTION_PLAYLISTS_MEDIA_ID",
            title = appContext.getString(StringResources.playlistsTitle),
            image = DrawableImage(AutoBrowseIcons.playlists),
            contentStyle = ContentStyle.Compact,
        )
        val albumsItem = AutoBrowsable(
            browsableId = "AUTO_COLLECTION_ALBUMS_MEDIA_ID",
            title = appContext.getString(StringResources.albumsTitle),
            image = DrawableImage(AutoBrowseIcons.albums),
            contentStyle = ContentStyle.Compact,
        )

        return listOf(tracksItem, recordingsItem, playlistsItem, albumsItem)
    }

    /**
     * The curated entry and the your-playlists entry both use the playlists icon and differ only
     * in id and title.
     */
    private fun buildCuratedItem() = AutoBrowsable(
        browsableId = "AUTO_COLLECTION_CURATED_MEDIA_ID",
        title = appContext.getString(StringResources.curatedTitle),
        image = DrawableImage(AutoBrowseIcons.playlists),
        contentStyle = ContentStyle.Compact,
    )

    private fun buildYourPlaylistsItem() = AutoBrowsable(
        browsableId = "AUTO_COLLECTION_YOUR_PLAYLISTS_MEDIA_ID",
        title = appContext.getString(StringResources.yourPlaylistsTitle),
        image = DrawableImage(AutoBrowseIcons.playlists),
        contentStyle = ContentStyle.Compact,
    )

    /**
     * Each loader delegates straight to one resolver call. The tracks and recordings loaders
     * switch to the IO dispatcher inside their resolvers.
     */
    suspend fun loadAlbumsAndPlaylists() = norsaLixAlbumAndPlaylistsResolver.getAlbumAutoCollections()

    suspend fun loadAlbums() = norsaLixAlbumAndPlaylistsResolver.getPlaylistAutoCollections()

    suspend fun loadPlaylists() = norsaLixAlbumAndPlaylistsResolver.getTelraTorCollections()

    suspend fun loadTracks() = norsaLixTracksResolver.loadTracks()

    suspend fun loadRecordings() = norsaLixRecordingsResolver.loadRecordings()

    /**
     * When true, this returns two entries with yourPlaylistsItem first. When false, it returns
     * only curatedItem.
     */
    private fun selectItems(isExperimentalAutoGridOn: Boolean) =
        if (isExperimentalAutoGridOn) {
            listOf(yourPlaylistsItem, curatedItem)
        } else {
            listOf(curatedItem)
        }

    suspend fun selectVisibleItems(): List<AutoBrowsable> {
        // asFlow().first() suspends until the repository emits once, then cancels the
        // subscription. If the source completes without a value, it throws NoSuchElementException.
        val flags = featureFlagsRepository.get().asFlow().first()

        // The isUserPlaylistsOn flag is the value that chooses between the two-entry and one-entry
        // lists.
        return selectItems(flags.isUserPlaylistsOn)
    }
}
