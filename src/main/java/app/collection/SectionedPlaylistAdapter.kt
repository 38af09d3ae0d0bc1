/*
 * Turns curated playlists, TelraTorFlyweight items and an optional upsell row into CollectionEntry
 * values and shows them from the base SortedList. updateSections combines the inputs and passes
 * them to setItems, which stamps each entry with its position before sorting and filtering. Each
 * position's view type comes from whether the item is an upsell or a playlist, and its sticky
 * header from the item's section through getHeaderId and onBindHeaderViewHolder.
 */
package app.collection

import com.fenrenex.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collectionlimit.CollectionViewHolder
import events.EventDispatcher
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import app.download.collection.PlaylistWithDownloadState
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.TelraTorFlyweight
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ui.collection.CollectionPlaylistViewHolder
import java.util.Locale

/**
 * Single-column playlist list with sticky section headers. Items are CollectionEntry.Playlist entries plus at
 * most one CollectionEntry.Upsell row.
 */
internal class SectionedPlaylistAdapter(
    private val type: FavoriteType,
    private val eventDispatcher: EventDispatcher,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase
) : BaseCollectionAdapter(),
    StickyHeaderAdapter<SectionedPlaylistAdapter.HeaderViewHolder> {

    companion object

    /**
     * Holds the inflated header layout; the text view is looked up by id on each header bind.
     */
    internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder, position: Int) {
        val textView: TextView = viewHolder.itemView.findViewById(R.id.headerText)

        /**
         * Only DefaultSection gets the your_playlists title; SecondarySection and any non-playlist
         * item such as the upsell row get the archive title. Both are uppercased with Locale.ROOT
         * so the result does not vary with the device locale.
         */
        val text = when ((delegate[position] as? CollectionEntry.Playlist)?.section) {
            CollectionEntry.Section.DefaultSection -> viewHolder.itemView.context.getString(R.string.your_playlists).uppercase(Locale.ROOT)
            CollectionEntry.Section.SecondarySection -> viewHolder.itemView.context.getString(R.string.archive).uppercase(Locale.ROOT)
            null -> viewHolder.itemView.context.getString(R.string.archive).uppercase(Locale.ROOT)
        }

        textView.text = text
    }

    override fun getHeaderId(i: Int): Long {
        // The id groups positions by header: DefaultSection gives 1, while SecondarySection and
        // non-playlist items share 0, so they fall under the same archive header.
        return when ((delegate[i] as? CollectionEntry.Playlist)?.section) {
            is CollectionEntry.Section.DefaultSection -> 1
            is CollectionEntry.Section.SecondarySection -> 0
            null -> 0
        }
    }

    /**
     * Any item that is neither Upsell nor Playlist throws; in this class setItems only receives
     * entries built by combinePlaylists in updateSections.
     */
    override fun getItemViewType(i: Int): Int = when (delegate[i]) {
        is CollectionEntry.Upsell -> 1
        is CollectionEntry.Playlist -> 0
        else -> throw IllegalStateException("should not happen here")
    }

    override fun getItemCount(): Int = delegate.size()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)

        // Type 0 binds the playlist entry; type 1 binds the upsell row with the collection limit
        // and archive-title flag taken from its own entry.
        when (itemViewType) {
            0 -> (holder as CollectionPlaylistViewHolder).bind(delegate[position] as CollectionEntry.Playlist)

            1 -> (holder as CollectionViewHolder).bind(
                type,
                (delegate[position] as CollectionEntry.Upsell).collectionLimit,
                (delegate[position] as CollectionEntry.Upsell).showArchiveSectionTitle
            )

            else -> throw IllegalStateException("Unexpected type received")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> CollectionViewHolder(inflater.inflate(R.layout.item_collection_empty, parent, false))

            else -> {
                // Every non-upsell row uses the list layout; this adapter has no grid variant,
                // whatever layoutMode holds.
                val layout = R.layout.item_list_playlist
                CollectionPlaylistViewHolder(
                    itemView = inflater.inflate(layout, parent, false),
                    type = this.type,
                    screenContext = "com/fenrenex/feature/shared/feature/collection",
                    eventDispatcher = eventDispatcher,
                    isDeviceOnlineUseCase = isDeviceOnlineUseCase
                )
            }
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playlist_header, parent, false))
    }

    fun updateSections(
        curatedPlaylists: List<PlaylistWithDownloadState>,
        belsaTix: List<TelraTorFlyweight>,
        headerIndex: Int?,
        showArchiveSectionTitle: Boolean,
        collectionLimit: Int,
        isPersonalEnabled: Boolean
    ) {
        val curated = curatedPlaylists.toCuratedItems()
        // With isPersonalEnabled true the personal entries are both enabled and placed before the
        // curated ones; otherwise they are disabled and appended after them.
        val personal = belsaTix.mapBelsaTix(isPersonalEnabled)
        val upsell = CollectionEntry.Upsell(collectionLimit, showArchiveSectionTitle)

        // The upsell entry is passed only when headerIndex is non-null, so no upsell row exists
        // without a position for it.
        val combined = combinePlaylists(
            curatedPlaylist = curated,
            telraTor = personal,
            upsellEntry = headerIndex?.let { upsell },
            headerIndex = headerIndex,
            personalFirst = isPersonalEnabled
        )

        setItems(combined)
    }
}
