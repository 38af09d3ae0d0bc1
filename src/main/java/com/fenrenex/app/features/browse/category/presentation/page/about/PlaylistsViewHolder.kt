/*
 * Binds one playlist row by handing the playlist, flag, content factory and optional media
 * controller to the row view. The view holder adds no state of its own beyond the cast view.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.presentation.views.play_button.PlayButton

class PlaylistsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The cast requires the inflated row to be a PlaylistItemView; any other view throws
     * ClassCastException when the holder is built.
     */
    private val view = view as PlaylistItemView

    fun bind(
        playlist: Playlist,
        isPlayIndividualTracksOn: Boolean,
        playButtonContent: (String, Playlist.Type) -> PlayButton.Content,
        mediaController: MediaControllerCompat?
    ) {
        // The argument order differs from this method's own parameters, with the flag and factory
        // swapped. The fixed "profileAbout" string is passed on every bind.
        view.bind(playlist, playButtonContent, isPlayIndividualTracksOn, mediaController, "profileAbout")
    }
}
