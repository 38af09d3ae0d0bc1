/*
 * Represents two filter kinds, text search and download state, each always valid; isSameType
 * compares only the kind and ignores the values they carry.
 */
package app.collection.filter

sealed class CollectionFilter(val valid: Boolean) {

    data class SearchFilter(val query: String) : CollectionFilter(valid = true)

    data class DownloadFilter(val onlyDownloaded: Boolean) : CollectionFilter(valid = true)

    fun isSameType(other: CollectionFilter): Boolean = when (other) {
        is SearchFilter -> this is SearchFilter
        is DownloadFilter -> this is DownloadFilter
    }
}
