/*
 * Converts search items between the UI model and the stored recent-search records in both
 * directions. SearchItem.toDbModel picks the record subtype from the item's subtype, and
 * RecentSearch.toUiModel rebuilds an item from a record. Every rebuilt item is tagged with
 * SearchSection.Recent. Pieces convert their nested work through these same functions, and any
 * unlisted subtype throws IllegalArgumentException.
 */
package com.fenrenex.app.features.search.domain

import com.fenrenex.app.features.search.data.source.local.model.AlbumRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.EnsembleRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.PersonRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.PieceRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.PlaylistRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.RecentSearch
import com.fenrenex.app.features.search.data.source.local.model.RecordingRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.WorkPart
import com.fenrenex.app.features.search.data.source.local.model.WorkRecentSearch
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchSection

fun SearchItem.toDbModel(): RecentSearch {
    // Recording records reuse WorkRecentSearch to keep the title and composers, and composerId
    // goes into its id slot. For a piece, the cast to WorkRecentSearch works only because
    // converting the nested work item returns that subtype.
    return when (this) {
        is SearchItem.WorkSearchItem -> WorkRecentSearch(
            id,
            this.title,
            this.composers,
        )
        is SearchItem.PieceSearchItem -> PieceRecentSearch(
            title = this.title,
            workPart = WorkPart(this.workItem.id, this.workTitle, this.workItem.toDbModel() as WorkRecentSearch),
        )
        is SearchItem.RecordingSearchItem -> RecordingRecentSearch(id, WorkRecentSearch(composerId, title, composers), interpreterSummary)
        is SearchItem.PlaylistSearchItem -> PlaylistRecentSearch(id, title, imageUrl)
        is SearchItem.ArtistSearchItem -> if (kind == UI_KIND_ENSEMBLE) {
            // Only a kind equal to UI_KIND_ENSEMBLE yields an ensemble record. Any other kind
            // string, including UI_KIND_PERSON, falls through to a person record.
            EnsembleRecentSearch(id, name, functions)
        } else {
            PersonRecentSearch(id, name, functions)
        }
        is SearchItem.AlbumSearchItem -> AlbumRecentSearch(id, title, imageUrl, participants)
        else -> throw IllegalArgumentException("Unknown SearchItem type")
    }
}

fun RecentSearch.toUiModel(): SearchItem {
    // Null titles, interpreter summaries and album participants fall back to empty values. For
    // recordings, composerId is read from the first composer of the stored work rather than from
    // the work's id. A record with a null work therefore throws NullPointerException, and one with
    // an empty composer list throws IndexOutOfBoundsException.
    return when (this) {
        is WorkRecentSearch -> SearchItem.WorkSearchItem(id, title = title.orEmpty(), composers, SearchSection.Recent)
        is PieceRecentSearch -> SearchItem.PieceSearchItem(this.workPart.work.toUiModel() as SearchItem.WorkSearchItem, title.orEmpty(), this.workPart.title, this.workPart.work.composers, SearchSection.Recent)
        is RecordingRecentSearch -> SearchItem.RecordingSearchItem(
            id = id,
            title = work?.title.orEmpty(),
            composers = work?.composers.orEmpty(), interpreterSummary = interpreterSummary.orEmpty(), composerId = work!!.composers[0].id,
            section = SearchSection.Recent,
        )
        is PlaylistRecentSearch -> SearchItem.PlaylistSearchItem(id, title, imageUrl, SearchSection.Recent)
        is EnsembleRecentSearch -> SearchItem.ArtistSearchItem(id, name, UI_KIND_ENSEMBLE, functions, SearchSection.Recent)
        is PersonRecentSearch -> SearchItem.ArtistSearchItem(id, name, UI_KIND_PERSON, functions, SearchSection.Recent)
        is AlbumRecentSearch -> SearchItem.AlbumSearchItem(id, title, imageUrl, participants.orEmpty(), SearchSection.Recent)
        else -> throw IllegalArgumentException("Unknown RecentSearch subtype.")
    }
}
