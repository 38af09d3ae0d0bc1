/*
 * Shows playlists as list or grid rows from the base SortedList, plus one optional extra row of
 * view type 2 that is not stored in the SortedList. updateAlbums sets where that row goes and how
 * it binds, then hands the items to setItems. Each adapter position is mapped back to a SortedList
 * index by skipping the extra row, and while filters are active the row moves to the end.
 */
package app.collection

import com.fenrenex.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collectionlimit.CollectionViewHolder
import events.EventDispatcher
import app.layout.CollectionLayoutMode
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import app.download.collection.PlaylistWithDownloadState
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.collection.CollectionItem
import ui.collection.CollectionPlaylistViewHolder

internal class PlaylistLayoutAdapter(
    private val type: FavoriteType,
    private val eventDispatcher: EventDispatcher,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase
) : BaseCollectionAdapter() {

    companion object

    private var hasHeader = false
    private var headerIndex: Int? = null
    private var showExtra = false
    private var highlightIndex = -1

    private val lastIndex get() = itemCount - 1
    /**
     * For example, with headerIndex 3 and 10 items there are 11 rows and the extra row sits at 3;
     * after a filter leaves 4 items it sits at 4, the last of 5 rows.
     */
    private val headerPosition
        get() = when {
            hasNoHeader() -> null
            hasActiveFilters() -> lastIndex
            else -> headerIndex
        }

    private fun hasNoHeader() = headerIndex == null

    override fun getItemViewType(i: Int): Int = when (i) {
        // A null headerPosition matches no position, so without an extra row every row takes the
        // layoutMode type.
        headerPosition -> 2
        else -> when (layoutMode) {
            CollectionLayoutMode.LIST -> 0
            CollectionLayoutMode.GRID -> 1
            else -> throw IllegalArgumentException("Unknown layout mode: $layoutMode")
        }
    }

    override fun getItemCount(): Int {
        val itemSize = delegate.size()
        // hasHeader and headerIndex are set together in updateAlbums, so the extra row is counted
        // exactly when headerPosition is non-null.
        return if (hasHeader) itemSize + 1 else itemSize
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)

        if (itemViewType == 2) {
            (holder as CollectionViewHolder).bind(type, highlightIndex, showExtra)
        } else {
            val itemPosition = position.applyOffset()

            // Items are cast to PlaylistWithDownloadState, so the list passed to updateAlbums must
            // hold only that type.
            val item = delegate[itemPosition] as PlaylistWithDownloadState
            val curatedItem = item.toCuratedItem()

            (holder as CollectionPlaylistViewHolder).bind(
                item = curatedItem,
                imageStyle = when (layoutMode) {
                    CollectionLayoutMode.LIST -> ApiImage.Style.THUMBNAIL
                    CollectionLayoutMode.GRID -> ApiImage.Style.COVER_IMAGE
                }
            )
        }
    }

    private fun Int.applyOffset(): Int {
        return this.let { i ->
            val hPos = headerPosition
            // Positions after the extra row move back by one: with the row at 3, position 5 reads
            // SortedList index 4, while positions 0 to 2 are unchanged.
            hPos?.let { if (i > it) i - 1 else i } ?: i
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            CollectionViewHolder(
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_collection_empty, parent, false)
            )
        } else {
            val layout =
                when (layoutMode) {
                    CollectionLayoutMode.LIST -> R.layout.item_list_playlist
                    CollectionLayoutMode.GRID -> R.layout.item_grid_playlist
                }
            CollectionPlaylistViewHolder(
                itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false),
                type = type,
                screenContext = "com/fenrenex/feature/shared/feature/collection",
                eventDispatcher = eventDispatcher,
                isDeviceOnlineUseCase = isDeviceOnlineUseCase
            )
        }
    }


    fun updateAlbums(
        albums: List<CollectionItem>,
        headerIndex: Int?,
        showExtra: Boolean,
        highlightIndex: Int
    ) {
        // Captured before the fields change so the check below can tell whether the extra row
        // appeared, went away or moved.
        val oldHeaderPosition = headerPosition
        hasHeader = headerIndex != null
        this.headerIndex = headerIndex
        this.showExtra = showExtra
        this.highlightIndex = highlightIndex

        setItems(albums)

        // With no items, clearing and filling the SortedList may send no change events, and the
        // SortedList events never cover the extra row being added, removed or moved, so a full
        // refresh makes the extra row show or update.
        if (albums.isEmpty() || headerPosition != oldHeaderPosition) {
            notifyDataSetChanged()
        }
    }
}
