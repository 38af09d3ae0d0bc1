/*
 * Lists the kinds a search result can have, with Unknown as the fallback.
 */
package domain.search

enum class SearchResultKind {
    Work,
    Person,
    Event,
    Album,
    Playlist,
    Recording,
    Unknown;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Work" or any unlisted value maps to Unknown
         * rather than throwing.
         */
        fun parseKind(value: String): SearchResultKind {
            return when (value) {
                "work" -> Work
                "person" -> Person
                "album" -> Album
                "event" -> Event
                "recording" -> Recording
                "playlist" -> Playlist
                else -> Unknown
            }
        }
    }
}
