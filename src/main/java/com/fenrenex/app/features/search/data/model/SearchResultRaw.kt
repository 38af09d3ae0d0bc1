/*
 * Holds one search response and turns its category lists into ordered result lists. verifiedOrder
 * uses order only when orderValid passes and otherwise falls back to DEFAULT_ORDER. sortedArtists
 * and sortedCompositions concatenate the lists that map finds for their categories. topHits is not
 * reordered here.
 */
package com.fenrenex.app.features.search.data.model

import com.google.gson.annotations.SerializedName
import timber.log.Timber

data class SearchResultRaw(
  val artists: ArtistsRaw? = null,
  val music: MusicRaw? = null,
  @SerializedName("top_hits")
  val topHits: List<SearchResultMarkerRaw>? = null,
  val albums: List<AlbumSearchResultRaw>? = null,
  val playlists: List<PlaylistSearchResultRaw>? = null,
  val order: List<String>? = null
) {
  private val ARTISTS_CATEGORIES = listOf("persons", "ensembles")
  private val COMPOSITIONS_CATEGORIES = listOf("pieces", "works")
  private val DEFAULT_ORDER = listOf("persons", "ensembles", "playlists", "albums", "works",
      "pieces", "recordings")

  val sortedArtists get() = sortSearchCategories(ARTISTS_CATEGORIES)
  val sortedCompositions get() = sortSearchCategories(COMPOSITIONS_CATEGORIES)
  val defaultOrder: List<String> get() {
    return DEFAULT_ORDER
  }
  val verifiedOrder get() = if (order != null) {
    if (orderValid()) {
      order
    } else {
      DEFAULT_ORDER
    }
  } else {
    DEFAULT_ORDER
  }

  /**
   * Together the checks accept exactly the reorderings of the seven DEFAULT_ORDER names; six
   * entries, persons listed twice or an unknown name each fail.
   */
  fun orderValid(): Boolean {
    if (order == null) return false
    if (!orderHasSameSizeAsDefaultOrder()) return false
    if (orderContainsDuplicates()) return false
    order.forEach {
      if (!validCategory(it)) return false
    }
    return true
  }

  private fun orderContainsDuplicates() = order?.size != order?.distinct()?.size

  private fun orderHasSameSizeAsDefaultOrder() = order != null && order.size == DEFAULT_ORDER.size

  private fun validCategory(category: String): Boolean {
    return DEFAULT_ORDER.contains(category)
  }

  /**
   * Walks order as given whenever present, not verifiedOrder, keeping only names in
   * searchCategories; for order starting works, ensembles, persons, sortedArtists yields all
   * ensembles then all persons, and a repeated name adds its list twice.
   */
  private fun sortSearchCategories(searchCategories: List<String>): List<SearchResultMarkerRaw> {
    val entryOrder = order ?: DEFAULT_ORDER
    val list = mutableListOf<SearchResultMarkerRaw>()
    entryOrder.forEach { orderEntry ->
      if (searchCategories.contains(orderEntry)) {
        val entries = map(orderEntry)
        // Logs the size before this category's entries are added.
        Timber.i("sorting search:, orderEntry:$orderEntry, listSize:${list.size}")
        if (entries != null) {
          list.addAll(entries)
        }
      }
    }
    return list
  }

  /**
   * Unknown names and absent sections both give null, which the caller skips.
   */
  private fun map(orderValue: String): List<SearchResultMarkerRaw>? {
    return when (orderValue) {
      "playlists" -> playlists
      "ensembles" -> artists?.ensembles
      "albums" -> albums
      "works" -> music?.works
      "pieces" -> music?.pieces
      "persons" -> artists?.persons
      "recordings" -> music?.recordings
      else -> null
    }
  }
}
