/*
 * Feeds a RecyclerView with one flat list built from six category lists of search results. The
 * lists sit back to back in a fixed order: top hits, artists, compositions, albums, playlists,
 * recordings, and each section gets a sticky header. Every position-based method relies on
 * getSectionForPosition, which walks running totals of the list sizes to find the section, and on
 * convertPosition, which subtracts the sizes of earlier sections to get the index inside that
 * section's list. The section constant also serves as view type and header id, except that a top
 * hit takes the view type of its own result class and so reuses that category's row layout.
 * setAdapterItems replaces all lists and refreshes the view, and row clicks go to an optional
 * selection listener together with the adapter position and whether the row is a top hit.
 */
package com.fenrenex.app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.model.Artist
import com.fenrenex.app.search.data.AlbumSearchResult
import com.fenrenex.app.search.data.PieceSearchResult
import com.fenrenex.app.search.data.PlaylistSearchResult
import com.fenrenex.app.search.data.RecordingSearchResult
import com.fenrenex.app.search.data.SearchResult
import com.fenrenex.app.search.data.SearchResultEntity
import com.fenrenex.app.search.data.WorkSearchResult
import com.fenrenex.app.util.ImageServiceUtil
import com.fenrenex.app.util.StringUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.listitem_collection_playlist.view.*

/**
 * An adapter which lists different types of search results, together with sticky headers applied
 * for each result category.
 */
class SearchResultListAdapter(searchResult: SearchResult, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<SearchResultListAdapter.HeaderHolder> {

    // Optional callback for row clicks; while it is null, tapping a row does nothing.
    private var onSearchResultSelectionListener: OnSearchResultSelectionListener? = null

    // List of search results that are sorted by category, and correspond to the section of recycler view
    private val topHits = ArrayList<SearchResultEntity>()
    private val artists = ArrayList<SearchResultEntity>()
    // Holds both works and pieces; getSectionForPosition tells them apart item by item, so they
    // share one offset but get different sections.
    private val compositions = ArrayList<SearchResultEntity>()
    // These three lists keep their concrete result types, so rows outside the top hits need no
    // cast when read from them.
    private val albums = ArrayList<AlbumSearchResult>()
    private val playlists = ArrayList<PlaylistSearchResult>()
    private val recordings = ArrayList<RecordingSearchResult>()

    // Fills the lists from the constructor argument so the adapter has rows before any later call
    // to setAdapterItems.
    init {
        setAdapterItems(searchResult)
    }

    /**
     * Set new search results for this list.
     */
    internal fun setAdapterItems(searchResult: SearchResult?) {
        // All six lists are cleared before refilling, so a null searchResult, or a null category
        // inside it, leaves that section empty rather than keeping old results.
        topHits.clear()
        artists.clear()
        compositions.clear()
        albums.clear()
        playlists.clear()
        recordings.clear()

        if (searchResult != null) {
            if (searchResult.topHits != null) topHits.addAll(searchResult.topHits!!)
            // Artists and compositions are copied from sortedArtists and sortedCompositions, while
            // the null checks test the artists and music fields.
            if (searchResult.artists != null) artists.addAll(searchResult.sortedArtists)
            if (searchResult.music != null) {
                compositions.addAll(searchResult.sortedCompositions)
            }
            if (searchResult.albums != null) albums.addAll(searchResult.albums!!)
            if (searchResult.playlists != null) playlists.addAll(searchResult.playlists!!)
            // Recordings come from the list nested in music, so both music and its recordings must
            // be non-null.
            if (searchResult.music != null && searchResult.music!!.recordings != null) {
                recordings.addAll(searchResult.music!!.recordings!!)
            }
        }

        // A full refresh is used because any section size, and with it every later position and
        // section boundary, may have changed.
        notifyDataSetChanged()
    }

    internal fun setOnSearchResultSelectionListener(onSearchResultSelectionListener: OnSearchResultSelectionListener) {
        this.onSearchResultSelectionListener = onSearchResultSelectionListener
    }

    // region sticky headers
    override fun getHeaderId(position: Int): Long {
        // The header id is the section constant, so adjacent rows of the same section share one
        // sticky header; works and pieces have different ids and so get separate headers.
        return getSectionForPosition(position).toLong()
    }

    /**
     * Determine the search section for an item at the given adapter position, based on its position
     * and the constant order of sections.
     */
    private fun getSectionForPosition(position: Int): Int {
        // Boundaries are running totals of the list sizes. With 2 top hits, 3 artists, 4
        // compositions and 1 album, positions 0–1 are TOP_HIT, 2–4 ARTIST, 5–8 composition rows
        // and 9 ALBUM, and position 10 or higher throws. An empty list adds nothing, so its
        // section never appears.
        return if (position < topHits.size) {
            TOP_HIT
        } else if (position < topHits.size + artists.size) {
            ARTIST
        } else if (position < topHits.size + artists.size + compositions.size) {
            // With the sizes above, position 6 reads compositions[6 - 2 - 3] = compositions[1],
            // and that entry's class picks COMPOSITION or PIECE; any other class throws.
            val searchResultEntity = compositions[position - topHits.size - artists.size]
            if (searchResultEntity is WorkSearchResult) {
                COMPOSITION
            } else if (searchResultEntity is PieceSearchResult) {
                PIECE
            } else {
                throw RuntimeException("No item for position: $position")
            }
        } else if (position < topHits.size + artists.size + compositions.size + albums.size) {
            ALBUM
        } else if (position < topHits.size + artists.size + compositions.size + albums.size + playlists.size) {
            PLAYLIST
        } else if (position < topHits.size + artists.size + compositions.size + albums.size + playlists.size + recordings.size) {
            RECORDING
        } else {
            throw RuntimeException("No item for position: $position")
        }
    }

    /**
     * Returns true if the item at given [position] is a top hit for the search results.
     */
    internal fun isTopHit(position: Int): Boolean {
        // View holders call this both when binding and again when a row is clicked.
        return getSectionForPosition(position) == TOP_HIT
    }

    /**
     * Converts the global item position in the list to the corresponding position in the list for
     * the item category
     */
    private fun convertPosition(position: Int): Int {
        val result: Int
        // Subtracts the sizes of all earlier sections. A top hit keeps its position because
        // topHits comes first. With 2 top hits, 3 artists and 4 compositions, album position 9
        // becomes 9 - 2 - 3 - 4 = 0.
        when (getSectionForPosition(position)) {
            TOP_HIT -> result = position
            ARTIST -> {
                result = position - topHits.size
            }
            // Works and pieces share the compositions list, so they use the same offset.
            COMPOSITION, PIECE -> {
                result = position - topHits.size - artists.size
            }
            ALBUM -> {
                result = position - topHits.size - artists.size - compositions.size
            }
            PLAYLIST -> {
                result = position - topHits.size - artists.size - compositions.size - albums.size
            }
            RECORDING -> {
                result = position - topHits.size - artists.size - compositions.size - albums.size - playlists.size
            }
            else -> throw RuntimeException("Unknown section type: " + getSectionForPosition(position))
        }
        return result
    }

    /**
     * Header view holder
     */
    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        /**
         * Every section uses this one header layout; only the category text set in
         * onBindHeaderViewHolder differs.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_searchresult_header, parent, false)
        return HeaderHolder(view)
    }

    override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int) {
        when (getSectionForPosition(position)) {
            TOP_HIT -> {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.resources.getString(R.string.top_hits)
            }
            ARTIST -> {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.resources.getString(R.string.artists)
            }
            COMPOSITION -> {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.resources.getString(R.string.compositions)
            }
            RECORDING -> {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.resources.getString(R.string.recordings)
            }
            // Header text for a piece depends on whether the compositions list holds no works.
            // Otherwise the category label is hidden.
            PIECE -> if (compositions.none { it is WorkSearchResult }) {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.resources.getString(R.string.compositions)
            } else {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.setVisibility(View.GONE)
            }
            ALBUM -> {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.getString(R.string.albums)
            }
            PLAYLIST -> {
                val headerView = headerHolder.itemView
                val categoryText = headerView.findViewById<TextView>(R.id.category)
                categoryText.text = context.getString(R.string.playlists)
            }
            else -> throw RuntimeException("Unknown type: " + getSectionForPosition(position))
        }

    }
    // endregion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the value returned by getItemViewType. Only the six category types listed
        // below create a holder; any other value leaves holder null, and the !! then throws.
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {

            ARTIST -> {
                val artistView = inflater.inflate(R.layout.listitem_searchresult_artist, parent, false)
                holder = ArtistViewHolder(artistView)
            }

            COMPOSITION -> {
                val compositionListItemView = inflater.inflate(R.layout.listitem_searchresult_composition, parent, false)
                holder = CompositionViewHolder(compositionListItemView)
            }

            PIECE -> {
                val pieceListItemView = inflater.inflate(R.layout.lisitem_searchresult_piece, parent, false)
                holder = PieceViewHolder(pieceListItemView)
            }

            RECORDING -> {
                val recordingListItemView = inflater.inflate(R.layout.listitem_searchresult_recording, parent, false)
                holder = RecordingViewHolder(recordingListItemView)
            }

            ALBUM -> {
                // Albums and playlists inflate the same layout but are separate view types, so
                // RecyclerView never reuses an album holder for a playlist row or the other way
                // round.
                val albumListItemView = inflater.inflate(R.layout.listitem_collection_playlist, parent, false)
                holder = AlbumViewHolder(albumListItemView)
            }

            PLAYLIST -> {
                val playlistItemView = inflater.inflate(R.layout.listitem_collection_playlist, parent, false)
                holder = PlaylistViewHolder(playlistItemView)
            }
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType is the type the holder was created for, so each cast matches the class
        // built in onCreateViewHolder. Every bind gets the global adapter position and resolves it
        // to a list index itself.
        when (holder.itemViewType) {

            ARTIST -> {
                holder as ArtistViewHolder
                holder.bind(position)
            }

            COMPOSITION -> {
                holder as CompositionViewHolder
                holder.bind(position)
            }

            PIECE -> {
                holder as PieceViewHolder
                holder.bind(position)
            }

            RECORDING -> {
                holder as RecordingViewHolder
                holder.bind(position)
            }

            ALBUM -> {
                holder as AlbumViewHolder
                holder.bind(position)
            }

            PLAYLIST -> {
                holder as PlaylistViewHolder
                holder.bind(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // This sum equals the last boundary checked in getSectionForPosition, so every position
        // below it maps to a section.
        return topHits.size + artists.size + compositions.size + albums.size + playlists.size + recordings.size
    }

    /**
     * Returns the total number of search result items in the list.
     */
    fun getResultsCount(): Int {
        // Same value as getItemCount, with top hits included.
        return itemCount
    }

    val artistsResultsCount: Int
        get() = artists.size

    val recordingResultsCount: Int
        get() = recordings.size

    // Counts works and pieces together, since both live in compositions.
    val workResultsCount: Int
        get() = compositions.size

    val albumsResultsCount: Int
        get() = albums.size

    val playlistsResultsCount: Int
        get() = playlists.size

    override fun getItemViewType(position: Int): Int {
        // Outside the top hits, the section constant is also the view type.
        var viewType = getSectionForPosition(position)
        // A top hit takes the view type of its result class. For example, a top hit that is an
        // AlbumSearchResult gets ALBUM and the album row layout; that holder's bind then reads it
        // from topHits.
        if (viewType == TOP_HIT) {
            // TODO improve this to check for type only once
            if (topHits[position] is Artist) {
                viewType = ARTIST
            } else if (topHits[position] is WorkSearchResult) {
                viewType = COMPOSITION
            } else if (topHits[position] is PieceSearchResult) {
                viewType = PIECE
            } else if (topHits[position] is AlbumSearchResult) {
                viewType = ALBUM
            } else if (topHits[position] is PlaylistSearchResult) {
                viewType = PLAYLIST
            } else if (topHits[position] is RecordingSearchResult) {
                viewType = RECORDING
            }
        }
        return viewType
    }

    // Binds artist rows, both from the artists section and from top hits that are Artist
    // instances.
    inner class ArtistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val root = itemView.findViewById<RelativeLayout>(R.id.artists_holder_root)
        private val artistAvatar = itemView.findViewById<RoundedImageView>(R.id.artist_avatar)
        private val function = itemView.findViewById<TextView>(R.id.function)
        private val name = itemView.findViewById<TextView>(R.id.name)

        fun bind(position: Int) {
            val artist: Artist
            // For a top hit, convertPosition returns the position unchanged and indexes topHits;
            // otherwise it gives the index inside artists. The cast throws if the entity is not an
            // Artist.
            if (isTopHit(position)) {
                artist = topHits[convertPosition(position)] as Artist
            } else {
                artist = artists[convertPosition(position)] as Artist
            }
            // The placeholder drawable is shown in the avatar view until the loaded image replaces
            // it.
            Picasso.with(context).load(ImageServiceUtil.getArtistAvatarUrl(artist, context))
                .placeholder(R.drawable.artist_avatar_placeholder)
                .into(artistAvatar)
            // When an artist has no functions, the text is set to null, which clears any text left
            // over from a recycled row.
            function.text = if (artist.functions != null) StringUtil.printFunctions(
                artist.functions!!,
                context
            ) else null
            name.text = artist.name
            // The listener is set again on every bind so a recycled row reports its current artist
            // and position. The field is read at click time, so a listener set after binding still
            // receives clicks.
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchResultSelectionListener != null) {
                        onSearchResultSelectionListener!!.onArtistResultSelected(
                            position,
                            artist,
                            isTopHit(position)
                        )
                    }
                }
            })
        }
    }

    inner class CompositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val root: View = itemView.findViewById(R.id.root_layout)
        private val composer = itemView.findViewById<TextView>(R.id.composer)
        private val title = itemView.findViewById<TextView>(R.id.title)

        fun bind(position: Int) {
            val result: WorkSearchResult
            if (isTopHit(position)) {
                // Same lookup as for artists; the cast throws if the entry is not a
                // WorkSearchResult.
                result = topHits[convertPosition(position)] as WorkSearchResult
            } else {
                result = compositions[convertPosition(position)] as WorkSearchResult
            }

            composer.text = StringUtil.getComposerNames(result.composers)
            // The work title must be non-null here; the !! throws otherwise.
            title.text = result.title!!.title
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchResultSelectionListener != null) {
                        onSearchResultSelectionListener!!.onCompositionResultSelected(
                            position,
                            result,
                            isTopHit(position)
                        )
                    }
                }
            })
        }
    }

    inner class PieceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val root: View = itemView.findViewById(R.id.root_layout)
        private val composer = itemView.findViewById<TextView>(R.id.composer)
        private val workTitle = itemView.findViewById<TextView>(R.id.work_title)
        private val pieceTitle = itemView.findViewById<TextView>(R.id.piece_title)

        fun bind(position: Int) {
            val result: PieceSearchResult
            if (isTopHit(position)) {
                result = topHits[convertPosition(position)] as PieceSearchResult
            } else {
                result = compositions[convertPosition(position)] as PieceSearchResult
            }
            // A click on a piece reports the work it belongs to through the composition callback,
            // not the piece itself.
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchResultSelectionListener != null) {
                        onSearchResultSelectionListener!!.onCompositionResultSelected(
                            position,
                            result.workPart.work,
                            isTopHit(position)
                        )
                    }
                }
            })

            // All three fields are made visible on every bind, so a recycled row shows them
            // whatever state it was left in.
            composer.visibility = View.VISIBLE
            workTitle.visibility = View.VISIBLE
            pieceTitle.visibility = View.VISIBLE
            composer.text = StringUtil.getComposerNames(
                result.workPart.work.composers
            )
            workTitle.text = result.workPart.work.title!!.title
            pieceTitle.text = result.title.title
        }
    }

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val albumImage = itemView.findViewById<ImageView>(R.id.playlist_image)
        /**
         * Read once from the freshly inflated layout when the holder is created, so bind can
         * restore these defaults on recycled rows.
         */
        private val defaultTitleMaxLines = itemView.playlist_title.maxLines
        private val defaultSubtitleVisibility = itemView.playlist_subtitle.visibility

        fun bind(itemIndex: Int) {
            val result: AlbumSearchResult
            if (isTopHit(itemIndex)) {
                result = topHits[convertPosition(itemIndex)] as AlbumSearchResult
            } else {
                result = albums[convertPosition(itemIndex)]
            }
            // The image URL is built from the result id and its image url, for the current display
            // density and the search item style.
            val url = ApiImage.Playlist(result.id, result.imageUrl).getUrl(
                getDisplayDensity(context), ApiImage.Style.SEARCH_ITEM
            )
            Picasso.with(context).load(url).fit().placeholder(R.drawable.artist_avatar_placeholder)
                .into(albumImage)
            itemView.playlist_title.text = result.title
            // The click reports only the album id, along with the global adapter position.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchResultSelectionListener != null) {
                        onSearchResultSelectionListener!!.onAlbumResultSelected(
                            itemIndex,
                            result.id,
                            isTopHit(itemIndex)
                        )
                    }
                }
            })
            val albumParticipantsOneLineSummary = result.participantsOneLineSummary
            // With a participant summary, the title is cut to one line and the subtitle shows the
            // summary. Without one, the captured defaults are restored and the text cleared, so a
            // recycled row does not keep the previous album's subtitle.
            if (albumParticipantsOneLineSummary != null) {
                itemView.playlist_title.maxLines = 1
                itemView.playlist_subtitle.visibility = View.VISIBLE
                itemView.playlist_subtitle.text = albumParticipantsOneLineSummary
            } else {
                itemView.playlist_title.maxLines = defaultTitleMaxLines
                itemView.playlist_subtitle.visibility = defaultSubtitleVisibility
                itemView.playlist_subtitle.text = null
            }
        }
    }

    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playlistImage = itemView.findViewById<ImageView>(R.id.playlist_image)

        fun bind(itemIndex: Int) {
            val result: PlaylistSearchResult
            if (isTopHit(itemIndex)) {
                result = topHits[convertPosition(itemIndex)] as PlaylistSearchResult
            } else {
                result = playlists[convertPosition(itemIndex)]
            }
            val url = ApiImage.Playlist(result.id, result.imageUrl).getUrl(
                getDisplayDensity(context), ApiImage.Style.SEARCH_ITEM
            )
            Picasso.with(context).load(url).fit().placeholder(R.drawable.artist_avatar_placeholder)
                .into(playlistImage)
            // Only the title is set here. The subtitle stays as inflated; album holders, which
            // change it, belong to a separate view type and are not reused for playlists.
            itemView.playlist_title.text = result.title
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchResultSelectionListener != null) {
                        onSearchResultSelectionListener!!.onPlaylistResultSelected(
                            itemIndex,
                            result.id,
                            isTopHit(itemIndex)
                        )
                    }
                }
            })
        }
    }

    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val root = itemView.findViewById<View>(R.id.root_layout)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val composer = itemView.findViewById<TextView>(R.id.composer)
        private val interpretationSummary =
            itemView.findViewById<TextView>(R.id.interpretation_summary)

        fun bind(position: Int) {
            val result: RecordingSearchResult
            if (isTopHit(position)) {
                result = topHits[convertPosition(position)] as RecordingSearchResult
            } else {
                result = recordings[convertPosition(position)]
            }
            // A recording click passes the recording id and its composerId as separate arguments.
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSearchResultSelectionListener != null) {
                        onSearchResultSelectionListener!!.onRecordingResultSelected(
                            position,
                            result.id,
                            result.composerId,
                            isTopHit(position)
                        )
                    }
                }
            })

            composer.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            interpretationSummary.visibility = View.VISIBLE
            // The work and its title must be non-null for a recording row; the !! throws
            // otherwise.
            composer.text = StringUtil.getComposerNames(result.work!!.composers)
            title.text = result.work!!.title!!.title
            interpretationSummary.text = result.interpreterSummary
        }
    }

    // Receives row taps. position is the global adapter position, not the index within the
    // category, and isTopHit tells whether the row was in the top hits section.
    interface OnSearchResultSelectionListener {

        fun onArtistResultSelected(position: Int, artist: Artist, isTopHit: Boolean)

        /**
         * Pieces also report through this method, passing their parent work.
         */
        fun onCompositionResultSelected(position: Int, work: WorkSearchResult, isTopHit: Boolean)

        fun onRecordingResultSelected(position: Int, recordingId: String, composerId: String, isTopHit: Boolean)

        fun onAlbumResultSelected(position: Int, albumId: String, isTopHit: Boolean)

        fun onPlaylistResultSelected(position: Int, playlistId: String, isTopHit: Boolean)
    }

    // Each constant is both a section id, used for header ids, and a view type. TOP_HIT marks only
    // a section, because getItemViewType replaces it with the top hit's own type.
    companion object {

        // Sections and view types of the search result list
        private const val TOP_HIT = 0
        private const val ARTIST = 1
        private const val COMPOSITION = 2
        private const val RECORDING = 3
        private const val PIECE = 4
        private const val ALBUM = 5
        private const val PLAYLIST = 6
    }

}
