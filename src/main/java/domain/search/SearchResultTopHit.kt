/*
 * Holds one top search hit, with an optional image, default recording and function list.
 */
package domain.search

data class SearchResultTopHit(
    val id: String,
    val title: String,
    val name: String,
    val kind: SearchResultKind,
    val imageUrl: String?,
    val defaultRecordingId: String?,
    val functions: List<String>?
)
