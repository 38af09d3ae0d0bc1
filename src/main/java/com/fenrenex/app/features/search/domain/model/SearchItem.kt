/*
 * Search results as a closed set of variants, each tagged with the SearchSection it is shown
 * under, so a `when` over SearchItem can cover every case without an else branch.
 */
package com.fenrenex.app.features.search.domain.model

import com.fenrenex.app.common.data.model.Person

/**
 * Each subclass overrides section with its own constructor parameter and also passes that value
 * up, so both views of section hold the same value.
 */
sealed class SearchItem(open val section: SearchSection) {

    data class WorkSearchItem(
        val id: String,
        val title: String,
        var composers: List<Person>,
        override val section: SearchSection
    ) : SearchItem(section) {
        /**
         * Reads index 0 on every access, so it follows any reassignment of composers and throws
         * IndexOutOfBoundsException when the list is empty.
         */
        val firstComposer: Person
            get() = composers[0]
    }

    data class AlbumSearchItem(
        val id: String,
        val title: String,
        val imageUrl: String,
        val participants: String,
        override val section: SearchSection
    ) : SearchItem(section)

    data class PlaylistSearchItem(
        val id: String,
        val title: String,
        val imageUrl: String,
        override val section: SearchSection
    ) : SearchItem(section)

    /**
     * Holds the whole work item next to its own composers list, which is a separate field from
     * workItem.composers.
     */
    data class PieceSearchItem(
        val workItem: WorkSearchItem,
        val title: String,
        val workTitle: String,
        val composers: List<Person>,
        override val section: SearchSection
    ) : SearchItem(section)

    data class RecordingSearchItem(
        val id: String,
        val title: String,
        val composers: List<Person>,
        val interpreterSummary: String,
        val composerId: String,
        override val section: SearchSection
    ) : SearchItem(section)

    /**
     * A missing name defaults to an empty string, and functions may be null as well as empty, so
     * readers must handle both.
     */
    data class ArtistSearchItem(
        val id: String,
        val name: String = "",
        val kind: String,
        val functions: List<String>? = emptyList(),
        override val section: SearchSection
    ) : SearchItem(section)

}
