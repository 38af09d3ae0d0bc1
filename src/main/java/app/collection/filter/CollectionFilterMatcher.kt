package app.collection.filter

import com.fenrenex.models.domain.collection.CollectionItem

/**
 * A search filter matches when every word of the query is contained in some word of the
 * item's searchable metadata; a download filter matches on the item's download state.
 */
fun CollectionFilter.matches(item: CollectionItem): Boolean = when (this) {
    is CollectionFilter.SearchFilter -> {
        // An empty query splits to one empty part, which every word contains, so it matches all
        // items.
        val queryParts = query.lowercase().split(" ")
        val metadataParts = item.searchableMetadata.lowercase().split(" ")
        // Query words match as substrings of any metadata word, in any order: "cell bach" matches
        // "Bach Cello".
        queryParts.all { queryPart -> metadataParts.any { it.contains(queryPart) } }
    }
    is CollectionFilter.DownloadFilter -> {
        item.downloaded == onlyDownloaded
    }
}
