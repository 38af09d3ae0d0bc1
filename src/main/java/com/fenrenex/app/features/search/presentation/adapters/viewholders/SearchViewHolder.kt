/*
 * Holds the int view-type codes, 0 to 6, that createViewHolder switches on to pick a row holder.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

class SearchViewHolder {
    companion object {
        const val TOP_HIT = 0
        const val ARTIST = 1
        const val COMPOSITION = 2
        const val RECORDING = 3
        const val PIECE = 4
        const val ALBUM = 5
        const val PLAYLIST = 6
    }
}
