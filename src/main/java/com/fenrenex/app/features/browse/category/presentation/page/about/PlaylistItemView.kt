/*
 * One row of the about page's playlist list, built in code and filled by bind. It sets the title,
 * loads the cover and the curator avatar with Picasso, and opens the offline playlist screen on
 * tap. It also shows either a play button or a radio label, depending on the individual-track
 * flag. A RecyclerView reuses rows, so each render step sets both the shown and the hidden state
 * instead of relying on layout defaults.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Curator
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.fenrenex.app.features.discover.RadioLabel
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class PlaylistItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the row layout into this view itself, so the findViewById calls below search
        // its children.
        inflate(context, R.layout.listitem_artist_about_playlist, this)
    }

    fun bind(
        playlist: Playlist,
        playButtonContent: ((String, Playlist.Type) -> PlayButton.Content),
        isPlayIndividualTracksOn: Boolean,
        mediaController: MediaControllerCompat?,
        previousContext: String
    ) {

        findViewById<TextView>(R.id.title).text = playlist.title
        renderImage(playlist)
        renderCurator(playlist.curator)
        // The listener is replaced on every bind, so a reused row always opens the playlist it
        // currently shows.
        findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            OfflinePlaylistActivity.startActivity(
                context,
                com.fenrenex.models.domain.Playlist.Type.valueOf(playlist.type.name),
                playlist.id,
                null,
                previousContext
            )
        }
        // The factory builds fresh content on each bind from the id and type. For example, MIX
        // with id m1 later fetches through getMix.
        renderPlayButton(
            playButtonContent(playlist.id, playlist.type),
            isPlayIndividualTracksOn,
            mediaController
        )
    }

    private fun renderCurator(curator: Curator?) {
        curator?.let {
            findViewById<TextView>(R.id.curator_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.curator_function).visibility = View.VISIBLE
            findViewById<RoundedImageView>(R.id.curator_avatar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.curator_name).text = it.name
            findViewById<TextView>(R.id.curator_function).text = it.summary
            // RGB_565 uses two bytes per pixel instead of four and has no alpha. fit() waits until
            // the target is measured and then scales to its size.
            Picasso.with(context)
                .load(ImageServiceUtil.getDiscoverCuratorImage(it.avatarUrl, context))
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerCrop()
                .into(findViewById<RoundedImageView>(R.id.curator_avatar))
        } ?: run {
            findViewById<TextView>(R.id.curator_name).visibility = View.GONE
            findViewById<TextView>(R.id.curator_function).visibility = View.GONE
            findViewById<RoundedImageView>(R.id.curator_avatar).visibility = View.GONE
        }
    }

    private fun renderImage(playlist: Playlist) {
        Picasso.with(context)
            .load(ImageServiceUtil.getDiscoverItemImage(playlist.imageUrl, context))
            .config(Bitmap.Config.RGB_565)
            .fit()
            .centerCrop()
            .into(findViewById<ImageView>(R.id.image))
    }

    private fun renderPlayButton(
        playlistContent: PlayButton.Content,
        isPlayIndividualTracksOn: Boolean,
        mediaController: MediaControllerCompat?
    ) {
        // With the flag on, the button gets the content and the controller so it can start
        // playback. With the flag off, the button is hidden, the radio label is shown and no
        // content is attached.
        if (isPlayIndividualTracksOn) {
            findViewById<PlayAllButton>(R.id.play_button).visibility = View.VISIBLE
            findViewById<RadioLabel>(R.id.radio_label).visibility = View.GONE
            findViewById<PlayAllButton>(R.id.play_button).attachPlaybackContent(playlistContent)
            findViewById<PlayAllButton>(R.id.play_button).mediaControllerCompat = mediaController
        } else {
            findViewById<PlayAllButton>(R.id.play_button).visibility = View.GONE
            findViewById<RadioLabel>(R.id.radio_label).visibility = View.VISIBLE
        }
    }
}
