/*
 * Turns raw search responses from the data layer into the UI search model.
 * SearchResultRaw.toUiModel maps each result list through SearchResultMarkerRaw.toUiModel and
 * gives every list its own section. Top hits pass no section, so each of them takes the default
 * section of its own type. The kind constants set on artist items here are what the recent-search
 * mapper later checks to choose an ensemble or a person record.
 */
package com.fenrenex.app.features.search.domain

import com.fenrenex.app.common.domain.model.getOneLineSummary
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.features.search.data.model.AlbumSearchResultRaw
import com.fenrenex.app.features.search.data.model.EnsembleSearchResultRaw
import com.fenrenex.app.features.search.data.model.PersonSearchResultRaw
import com.fenrenex.app.features.search.data.model.PieceSearchResultRaw
import com.fenrenex.app.features.search.data.model.PlaylistSearchResultRaw
import com.fenrenex.app.features.search.data.model.RecordingSearchResultRaw
import com.fenrenex.app.features.search.data.model.SearchResultMarkerRaw
import com.fenrenex.app.features.search.data.model.SearchResultRaw
import com.fenrenex.app.features.search.data.model.WorkSearchResultRaw
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchResults
import com.fenrenex.app.features.search.domain.model.SearchSection

const val UI_KIND_PERSON = "person"
const val UI_KIND_ENSEMBLE = "ensemble"

fun SearchResultRaw.toUiModel(): SearchResults {
    // Null lists become empty lists. Recordings sit one level down under music, so a null music
    // also yields an empty list. Artists and compositions are taken from the sorted views rather
    // than in raw order. Example: a top hit that is an album resolves to SearchSection.Albums, the
    // same section it gets in the albums list.
    return SearchResults(
        artists = sortedArtists.map { it.toUiModel(section = SearchSection.Artists) },
        compositions = sortedCompositions.map { it.toUiModel(section = SearchSection.Compositions) },
        topHits = topHits?.map { it.toUiModel() } ?: emptyList(),
        albums = albums?.map { it.toUiModel(section = SearchSection.Albums) } ?: emptyList(),
        playlists = playlists?.map { it.toUiModel(section = SearchSection.Playlists) } ?: emptyList(),
        recordings = music?.recordings?.map { it.toUiModel(SearchSection.Recordings) } ?: emptyList(),
        order = verifiedOrder,
    )
}

fun SearchResultMarkerRaw.toUiModel(section: SearchSection = SearchSection.Unknown): SearchItem {
    // A section of Unknown, the default, is replaced per type: pieces and works become
    // Compositions, albums Albums, playlists Playlists, recordings Recordings, and ensembles and
    // persons Artists. Any other section is kept as given. A piece's nested work is mapped with
    // the same resolved section. Recordings take composerId from the first composer, so a null
    // work or an empty composer list throws, as does any unlisted subtype.
    return when (this) {
        is PieceSearchResultRaw -> SearchItem.PieceSearchItem(
            workItem = this.workPart.work.toUiModel(if (section is SearchSection.Unknown) SearchSection.Compositions else section) as SearchItem.WorkSearchItem,
            title = this.title.title.orEmpty(),
            workTitle = this.workPart.title,
            composers = this.workPart.work.composers,
            section = if (section is SearchSection.Unknown) SearchSection.Compositions else section,
        )
        is WorkSearchResultRaw -> SearchItem.WorkSearchItem(
            id = id,
            title = title?.title.orEmpty(),
            composers = composers,
            section = if (section is SearchSection.Unknown) SearchSection.Compositions else section,
        )
        is AlbumSearchResultRaw -> SearchItem.AlbumSearchItem(
            id,
            title,
            imageUrl,
            participants?.map { it.toUiModel() }?.getOneLineSummary().orEmpty(),
            if (section is SearchSection.Unknown) SearchSection.Albums else section,
        )
        is PlaylistSearchResultRaw -> SearchItem.PlaylistSearchItem(id, title, imageUrl, if (section is SearchSection.Unknown) SearchSection.Playlists else section)
        is RecordingSearchResultRaw -> SearchItem.RecordingSearchItem(
            id,
            work?.title?.title.orEmpty(), work?.composers.orEmpty(),
            this.interpreterSummary.orEmpty(), this.work!!.composers[0].id,
            if (section is SearchSection.Unknown) SearchSection.Recordings else section,
        )
        is EnsembleSearchResultRaw -> SearchItem.ArtistSearchItem(
            id,
            name,
            kind = UI_KIND_ENSEMBLE,
            functions,
            if (section is SearchSection.Unknown) SearchSection.Artists else section,
        )
        is PersonSearchResultRaw -> SearchItem.ArtistSearchItem(id, name, kind = UI_KIND_PERSON, functions, if (section is SearchSection.Unknown) SearchSection.Artists else section)
        else -> throw IllegalArgumentException("Unknown type received")
    }
}
