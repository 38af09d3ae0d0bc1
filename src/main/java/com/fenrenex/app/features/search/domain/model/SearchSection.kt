/*
 * A closed set of search sections, each a singleton carrying a lowercase name. These names differ
 * from the category keys `SearchResults` uses, such as "works" and "persons".
 */
package com.fenrenex.app.features.search.domain.model

sealed class SearchSection(val name: String) {

    object Unknown : SearchSection("unknown")

    object Compositions : SearchSection("compositions")

    object Albums : SearchSection("albums")

    object Playlists : SearchSection("playlists")

    object Recordings : SearchSection("recordings")

    object Artists : SearchSection("artists")

    object Recent : SearchSection("recent")

    object Popular : SearchSection("popular")
}
