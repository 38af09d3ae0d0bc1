/*
 * Groups favorite ids by kind, and each list defaults to empty when a caller omits it.
 */
package com.fenrenex.app.common.data.model.favorites

data class FavoritesIds(
    val trackIds: List<String> = emptyList(),
    val recordingIds: List<String> = emptyList(),
    val playlistIds: List<String> = emptyList(),
    val albumIds: List<String> = emptyList()
)
