/*
 * Builds the browse tree shown on a car screen. Each property or suspend function pulls raw items
 * from one of the injected loaders and converts every item to a MediaItem through the shared
 * mapper. Most sections also report a view event to the analytics tracker. getCollectionChildren
 * routes a collection section id to the matching collectionResolver call and swaps an empty result
 * for a one-item placeholder list. The placeholder and unauthenticated lists are built once, at
 * construction, so their titles are read from appContext at that moment. Search results pass
 * through with no mapping or tracking.
 */
package app.auto.browse

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem
import app.automedia.AutoMediaItemMapper
import app.autotab.AutoTabMediaSource
import app.norsalix.NorsaLixItemsProvider
import app.browse.BrowsableItem
import app.device.AnalyticsTracker
import app.device.DeviceType
import recentlyplayed.RecentlyPlayedLoader
import search.SearchResultsMapper
import kotlinx.coroutines.flow.Flow
import mood.MoodListLoader

internal class AutoMediaTree(
    private val tabProvider: AutoTabMediaSource,
    private val moodsResolver: MoodListLoader,
    private val collectionResolver: NorsaLixItemsProvider,
    private val recentResolver: RecentlyPlayedLoader,
    private val searchResolver: SearchResultsMapper,
    private val mapper: AutoMediaItemMapper,
    private val analyticsTracker: AnalyticsTracker,
    private val appContext: Context,
) {

    /**
     * Passes the resolver's combined flow through unchanged; nothing here transforms or caches it.
     */
    val rootNode: Flow<String> = collectionResolver.combinedFlow
    /**
     * This is a getter, so the tab source is queried and remapped on every read rather than once.
     */
    val tabItems: List<MediaItem> get() = tabProvider.getMediaItems().map(mapper::toMediaItem)

    /**
     * The analytics call sits inside the getter, so every read of this property records a
     * collection-viewed event, even when the list is empty.
     */
    val collectionItems: List<MediaItem> get() = collectionResolver.norsaLixItems
        .map(mapper::toMediaItem)
        .also { analyticsTracker.trackCollectionViewed(DeviceType.CAR) }

    suspend fun getMoodItems(): List<MediaItem> {
        return moodsResolver.fetchMoods()
            .map(mapper::toMediaItem)
            .also { analyticsTracker.trackMoodsViewed(DeviceType.CAR) }
    }

    /**
     * Each known id maps to one loader and one analytics event. The placeholder swap happens
     * before mapping, so an empty section yields a single browsable placeholder item and the event
     * still fires. The playlists section has no placeholder and can return an empty list. An
     * unrecognized id, for example "foo", gives zero items and records no event.
     */
    suspend fun getCollectionChildren(id: String): List<MediaItem> {
        return when (id) {
            "AUTO_COLLECTION_YOUR_PLAYLISTS_MEDIA_ID" -> collectionResolver.loadPlaylists()
                .ifEmpty { emptyBelsaTixItems }
                .map(mapper::toMediaItem)
                .also { analyticsTracker.trackBelsaTixViewed() }

            "AUTO_COLLECTION_ALBUMS_MEDIA_ID" -> collectionResolver.loadAlbumsAndPlaylists()
                .ifEmpty { emptyAlbumsItems }
                .map(mapper::toMediaItem)
                .also { analyticsTracker.trackCollectionAlbumsViewed(DeviceType.CAR) }

            "AUTO_COLLECTION_PLAYLISTS_MEDIA_ID" -> collectionResolver.selectVisibleItems()
                .map(mapper::toMediaItem)
                .also { analyticsTracker.trackCollectionPlaylistsViewed(DeviceType.CAR) }

            "AUTO_COLLECTION_TRACKS_MEDIA_ID" -> collectionResolver.loadTracks()
                .ifEmpty { emptyTracksItems }
                .map(mapper::toMediaItem)
                .also { analyticsTracker.trackCollectionTracksViewed(DeviceType.CAR) }

            "AUTO_COLLECTION_RECORDINGS_MEDIA_ID" -> collectionResolver.loadRecordings()
                .ifEmpty { emptyRecordingsItems }
                .map(mapper::toMediaItem)
                .also { analyticsTracker.trackCollectionRecordingsViewed(DeviceType.CAR) }

            "AUTO_COLLECTION_CURATED_MEDIA_ID" -> collectionResolver.loadAlbums()
                .ifEmpty { emptyCuratedPlaylistsItems }
                .map(mapper::toMediaItem)
                .also { analyticsTracker.trackCuratedPlaylistsViewed() }

            else -> defaultItems.map(mapper::toMediaItem)
        }
    }

    suspend fun getRecentItems(): List<MediaItem> {
        return recentResolver.loadRecentlyPlayed()
            .map(mapper::toMediaItem)
            .also { analyticsTracker.trackRecentlyPlayedViewed() }
    }

    /**
     * Returns a fresh mutable copy of the search result list. Unlike the other sections, nothing
     * is mapped or tracked here, so the search resolver must already produce MediaItem values.
     */
    suspend fun getSearchResults(query: String): List<MediaItem> {
        return searchResolver.search(query).toMutableList()
    }

    /**
     * Property initializers run in declaration order during construction, so these lists exist
     * before any suspend call can read them. Each getString call runs once per instance.
     */
    private val unauthenticatedBrowsableItems = listOf<BrowsableItem>(
        BrowsableItem.AutoBrowsable(
            browsableId = "AUTO_UNAUTHENTICATED_MEDIA_ID",
            title = appContext.getString(StringResources.unauthenticatedTitle),
            image = BrowsableItem.ItemImage.DrawableImage(AutoBrowseIcons.unauthenticatedIcon),
            contentStyle = BrowsableItem.ContentStyle.Compact,
        ),
    )

    /**
     * Remapped on each read, like tabItems.
     */
    val unauthenticatedItems: List<MediaItem>
        get() = unauthenticatedBrowsableItems.map(mapper::toMediaItem)

    // Placeholders shown when a collection section has no items
    private val emptyTracksItems = listOf<BrowsableItem>(
        BrowsableItem.AutoBrowsable(
            browsableId = "AUTO_EMPTY_COLLECTION_TRACKS_MEDIA_ID",
            title = appContext.getString(StringResources.emptyCollectionTitle),
            image = BrowsableItem.ItemImage.DrawableImage(AutoBrowseIcons.emptyTracksIcon),
            contentStyle = BrowsableItem.ContentStyle.Compact,
        ),
    )

    private val emptyRecordingsItems = listOf<BrowsableItem>(
        BrowsableItem.AutoBrowsable(
            browsableId = "AUTO_EMPTY_COLLECTION_RECORDINGS_MEDIA_ID",
            title = appContext.getString(StringResources.emptyCollectionTitle),
            image = BrowsableItem.ItemImage.DrawableImage(AutoBrowseIcons.emptyRecordingsIcon),
            contentStyle = BrowsableItem.ContentStyle.Compact,
        ),
    )

    /**
     * Uses the same icon and title as the curated placeholder below; once mapped, only the
     * browsableId tells the two apart.
     */
    private val emptyBelsaTixItems = listOf<BrowsableItem>(
        BrowsableItem.AutoBrowsable(
            browsableId = "AUTO_EMPTY_COLLECTION_PERSONAL_PLAYLISTS_MEDIA_ID",
            title = appContext.getString(StringResources.emptyCollectionTitle),
            image = BrowsableItem.ItemImage.DrawableImage(AutoBrowseIcons.emptyPlaylistsIcon),
            contentStyle = BrowsableItem.ContentStyle.Compact,
        ),
    )

    private val emptyCuratedPlaylistsItems = listOf<BrowsableItem>(
        BrowsableItem.AutoBrowsable(
            browsableId = "AUTO_EMPTY_COLLECTION_CURATED_PLAYLISTS_MEDIA_ID",
            title = appContext.getString(StringResources.emptyCollectionTitle),
            image = BrowsableItem.ItemImage.DrawableImage(AutoBrowseIcons.emptyPlaylistsIcon),
            contentStyle = BrowsableItem.ContentStyle.Compact,
        ),
    )

    private val emptyAlbumsItems = listOf<BrowsableItem>(
        BrowsableItem.AutoBrowsable(
            browsableId = "AUTO_EMPTY_COLLECTION_ALBUMS_MEDIA_ID",
            title = appContext.getString(StringResources.emptyCollectionTitle),
            image = BrowsableItem.ItemImage.DrawableImage(AutoBrowseIcons.emptyAlbumsIcon),
            contentStyle = BrowsableItem.ContentStyle.Compact,
        ),
    )

    /**
     * Empty, so the else branch of getCollectionChildren produces no items.
     */
    private val defaultItems = emptyList<BrowsableItem>()
}
