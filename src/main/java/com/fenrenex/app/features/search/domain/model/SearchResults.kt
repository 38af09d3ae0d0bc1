/*
 * Holds search hits split by category and flattens them into one list for display: top hits first,
 * then each category named in `order`, in that order. The count properties read list sizes, except
 * `worksCount`, which counts only `WorkSearchItem` entries among compositions and is computed
 * once, on first read.
 */
package com.fenrenex.app.features.search.domain.model

data class SearchResults(
        private val artists: List<SearchItem> = emptyList(),
        private val compositions: List<SearchItem> = emptyList(),
        private val topHits: List<SearchItem> = emptyList(),
        private val albums: List<SearchItem> = emptyList(),
        private val playlists: List<SearchItem> = emptyList(),
        private val recordings: List<SearchItem> = emptyList(),
        var order: List<String> = emptyList()
) {
    /**
     * The empty check matters because `reduce` throws on an empty list. For example, three
     * compositions of which two are `WorkSearchItem` give 1+0+1 = 2.
     */
    val worksCount by lazy {
        if (compositions.isEmpty()) {
            0
        } else {
            compositions.map { if (it is SearchItem.WorkSearchItem) 1 else 0 }
                    .reduce { acc, i -> acc + i }
        }
    }
    val topHitsCount
        get() = topHits.size

    val compositionsCount
        get() = compositions.size

    val artistsCount
        get() = artists.size

    val albumsCount
        get() = albums.size

    val playlistsCount
        get() = playlists.size

    val recordingsCount
        get() = recordings.size

    /**
     * This is rebuilt from the current `order` on every read, so reassigning `order` takes effect.
     * `remove` drops only the first "ensembles" and "pieces".
     */
    private val cleanedOrder
        get(): List<String> {
            val list = mutableListOf<String>()
            list.addAll(order)
            list.remove("ensembles")
            list.remove("pieces")
            return list
        }


    /**
     * Only "works" and "persons" are renamed here. Any name not listed, including the two removed
     * ones, contributes nothing, and top hits are never reachable by category.
     */
    private fun getListForCategory(category: String): List<SearchItem> =
        when(category){
            "works" -> compositions
            "persons" -> artists
            "albums" -> albums
            "recordings" -> recordings
            "playlists" -> playlists
            else -> emptyList()
        }


    fun getOrderedSearchItems(): List<SearchItem> {
        val orderedList = mutableListOf<SearchItem>()

        orderedList.addAll(topHits)

        // A category named twice in `order` adds its items twice.
        cleanedOrder.forEach { category ->
           orderedList.addAll(getListForCategory(category))
        }

        return orderedList
    }

    fun isEmpty() = artists.size + compositions.size + topHits.size + albums.size + playlists.size + recordings.size == 0

    fun isNotEmpty() = !isEmpty()

}
