/*
 * Lists playlist rows from one PlaylistsAdapterData snapshot. Replacing the data or the media
 * controller rebinds every row through notifyDataSetChanged, so each row's play button gets the
 * current controller.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import android.support.v4.media.session.MediaControllerCompat
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

class PlaylistsAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from PlaylistsAdapterData.default until setData replaces it as a whole.
     */
    private var data = PlaylistsAdapterData.default

    fun setData(data: PlaylistsAdapterData) {
        this.data = data
        notifyDataSetChanged()
    }

    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaylistsViewHolder(PlaylistItemView(parent.context))
    }

    /**
     * The cast holds because onCreateViewHolder only creates PlaylistsViewHolder, for the
     * adapter's single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistsViewHolder).bind(
            data.playlists[position],
            data.isPlayIndividualTracksOn,
            data.playButtonContent,
            mediaControllerCompat
        )
    }

    override fun getItemCount(): Int {
        return data.playlists.size
    }
}
