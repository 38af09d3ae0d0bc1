/*
 * Holds one work found by search, with an optional default recording.
 */
package domain.search

data class SearchResultWork(
    val id: String,
    val title: String,
    val defaultRecordingId: String?
)
