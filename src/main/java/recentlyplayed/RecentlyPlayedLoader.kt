/*
 * Builds the recently played section for browsing. It waits for the fetcher's first finished
 * result and, on success, maps each domain item into a compact auto-playable entry. Items that
 * lack an id, a recognised type, a title or an image URL are left out, and any non-success outcome
 * gives an empty list.
 */
package recentlyplayed

import android.content.Context
import app.browse.BrowsableItem
import com.fenrenex.core.Operation
import com.fenrenex.core.isProgress
import com.fenrenex.models.domain.DomainRecentlyPlayedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.auto.browse.StringResources
import app.recentlyplayed.RecentlyPlayedFetcher
import app.recentlyplayed.RecentlyPlayedSuccess
import app.common.DisplayUtils

class RecentlyPlayedLoader(
    private val getRecentlyPlayedItemsUseCase: RecentlyPlayedFetcher,
    private val appContext: Context
) {
    suspend fun loadRecentlyPlayed(): List<BrowsableItem> {
        // first() suspends until a non-progress operation arrives and then cancels collection; if
        // the flow completes with only progress values, first() throws NoSuchElementException.
        val operation =
            getRecentlyPlayedItemsUseCase.loadRecentlyPlayed()
                .dropUntilNonProgress()
                .first()
        return when (operation) {
            is Operation.Success -> toSectionItems(operation.value.items)
            else -> emptyList()
        }
    }

    /**
     * Wraps the receiver so that collecting it skips progress operations.
     */
    private fun Flow<Operation<Unit, RecentlyPlayedSuccess, Unit>>.dropUntilNonProgress() =
        RecentlyPlayedCollector(this)

    // Passes on only operations that are not Progress, so the first collected result is a final one
    private class RecentlyPlayedCollector(
        private val flow: Flow<Operation<Unit, RecentlyPlayedSuccess, Unit>>
    ) : Flow<Operation<Unit, RecentlyPlayedSuccess, Unit>> {
        // Each downstream collection collects the source again through a new filtering emitter.
        override suspend fun collect(collector: FlowCollector<Operation<Unit, RecentlyPlayedSuccess, Unit>>) {
            flow.collect(RecentlyPlayedEmitter(collector))
        }

        private class RecentlyPlayedEmitter(
            private val collector: FlowCollector<Operation<Unit, RecentlyPlayedSuccess, Unit>>
        ) : FlowCollector<Operation<Unit, RecentlyPlayedSuccess, Unit>> {
            override suspend fun emit(value: Operation<Unit, RecentlyPlayedSuccess, Unit>) {
                // Progress values are dropped silently, so downstream sees only the other kinds of
                // operation.
                if (!value.isProgress()) {
                    collector.emit(value)
                }
            }
        }
    }

    private fun toSectionItems(items: List<DomainRecentlyPlayedItem>): List<BrowsableItem> {
        // For example, an item of type "podcast" gets no media type and is dropped, and so is an
        // item with a null imageUrl.
        return items.mapNotNull { item ->
            val id = item.id ?: return@mapNotNull null
            val itemType = toItemType(item.type) ?: return@mapNotNull null
            val title = item.title ?: return@mapNotNull null
            // itemType is already non-null here, so this call never reaches getTypeTitle's
            // empty-string branch.
            val subtitle = getTypeTitle(item.type)
            val image = item.imageUrl?.let { imageUrl ->
                BrowsableItem.ItemImage.RemoteImage(item.id.orEmpty(), imageUrl)
            } ?: return@mapNotNull null

            BrowsableItem.AutoPlayable(
                mediaId = id,
                mediaType = itemType,
                title = title,
                subtitle = subtitle,
                image = image,
                contentStyle = BrowsableItem.ContentStyle.Compact
            )
        }
    }

    /**
     * Only these five type strings map to a media type, and matching is exact and case-sensitive,
     * so "Album" gives null.
     */
    private fun toItemType(type: String?): BrowsableItem.MediaType? {
        return when (type) {
            "recording" -> BrowsableItem.MediaType.RECORDING
            "album" -> BrowsableItem.MediaType.ALBUM
            "mood" -> BrowsableItem.MediaType.MOOD
            "playlist" -> BrowsableItem.MediaType.PLAYLIST
            "telraTor" -> BrowsableItem.MediaType.PERSONAL_PLAYLIST
            else -> null
        }
    }

    /**
     * The mood and telraTor labels are used as loaded, while the album, recording and playlist
     * labels are passed through DisplayUtils.capitalize.
     */
    private fun getTypeTitle(type: String?): String {
        return when (type) {
            "mood" -> appContext.getString(StringResources.mood)
            "telraTor" -> appContext.getString(StringResources.telraTor)
            "album" -> DisplayUtils.capitalize(appContext.getString(StringResources.album))
            "recording" -> DisplayUtils.capitalize(appContext.getString(StringResources.recording))
            "playlist" -> DisplayUtils.capitalize(appContext.getString(StringResources.playlist))
            else -> ""
        }
    }
}
