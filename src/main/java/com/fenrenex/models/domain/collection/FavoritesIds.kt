/*
 * Groups favorite id lists by kind; any list left unset defaults to empty.
 */
package com.fenrenex.models.domain.collection

data class FavoritesIds(
    val trackIds: List<String> = emptyList(),
    val recordingIds: List<String> = emptyList(),
    val playlistIds: List<String> = emptyList(),
    val albumIds: List<String> = emptyList()
)
