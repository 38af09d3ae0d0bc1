/*
 * JvmName fixes the Java class name under which createViewHolder is reached. The function maps
 * each view-type code to its row layout and holder, inflating against the parent so that layout
 * params resolve. ALBUM and PLAYLIST share one layout, and any code without a branch, TOP_HIT
 * included, throws IllegalStateException.
 */
@file:JvmName("SearchViewHolderKt")

package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R

fun createViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    return when (viewType) {
        SearchViewHolder.ARTIST -> {
            // attachToRoot is false because the RecyclerView attaches the returned view itself;
            // the parent is used only for layout params.
            val view = inflater.inflate(R.layout.listitem_searchresult_artist, parent, false)
            ArtistViewHolder(view, parent.context)
        }

        SearchViewHolder.COMPOSITION -> {
            val view = inflater.inflate(R.layout.listitem_searchresult_composition, parent, false)
            CompositionViewHolder(view)
        }

        SearchViewHolder.RECORDING -> {
            val view = inflater.inflate(R.layout.listitem_searchresult_recording, parent, false)
            RecordingViewHolder(view)
        }

        SearchViewHolder.PIECE -> {
            val view = inflater.inflate(R.layout.lisitem_searchresult_piece, parent, false)
            PieceViewHolder(view)
        }

        // Album and playlist rows inflate the same layout and differ only in the holder that binds
        // it.
        SearchViewHolder.ALBUM -> {
            val view = inflater.inflate(R.layout.listitem_collection_playlist, parent, false)
            AlbumViewHolder(view, parent.context)
        }

        SearchViewHolder.PLAYLIST -> {
            val view = inflater.inflate(R.layout.listitem_collection_playlist, parent, false)
            PlaylistViewHolder(view, parent.context)
        }
        else -> { throw IllegalStateException("Unknown viewType") }
    }
}
