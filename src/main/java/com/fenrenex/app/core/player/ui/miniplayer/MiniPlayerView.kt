/*
 * Renders a compact player bar from the view_mini_player layout and implements PlayerControls, so
 * the player can push content, playback state, progress and visibility into it. Each setter looks
 * up its child views by id on every call rather than caching them. Play/pause taps flow the other
 * way, to the listener registered through setPlayerControlsListener. Before new titles are set,
 * the bottom line's marquee is paused so it restarts on the new text.
 */
package com.fenrenex.app.core.player.ui.miniplayer

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.ui.PlayerControls
import com.fenrenex.app.core.player.ui.model.PlayerContent

class MiniPlayerView(context: Context) : LinearLayout(context), PlayerControls {

    /**
     * Until setPlayerControlsListener is called this stays null, and the safe call in
     * clickOnPlayPause drops taps.
     */
    private var listener: PlayerControls.PlayerControlsListener? = null

    init {
        inflate(context, R.layout.view_mini_player, this)
        // Starts the bar empty, so nothing shows as filled before the first updatePlaybackProgress
        // call.
        with(findViewById<MiniPlayerProgressView>(R.id.progress_view)) {
            setProgress(0f)
        }
        with(findViewById<ImageButton>(R.id.button_play_pause)) {
            setOnClickListener { clickOnPlayPause() }
        }
    }

    // Stops the marquee on the title and restarts it after a short pause
    private fun delayTitleScrolling() {
        // Both setAd and setTrackInfo call this before changing the texts, and each call posts its
        // own delayed reselect.
        findViewById<TextView>(R.id.text_view_bottom).isSelected = false
        findViewById<TextView>(R.id.text_view_bottom).postDelayed({
            findViewById<TextView>(R.id.text_view_bottom).isSelected = true
        }, 2000)
    }

    override fun setPlayerControlsListener(listener: PlayerControls.PlayerControlsListener) {
        this.listener = listener
    }

    fun clickOnPlayPause() {
        listener?.onClickPlayPause("MiniPlayer")
    }

    override fun setContent(content: PlayerContent?) {
        when (content) {
            is PlayerContent.Track -> setTrackInfo(content)
            is PlayerContent.Ad -> setAd(content)
            // A null content leaves the previous texts and radio icon unchanged.
            null -> {}
        }
    }

    private fun setAd(content: PlayerContent.Ad) {
        delayTitleScrolling()
        findViewById<TextView>(R.id.text_view_top)?.text = content.ad.subtitle
        findViewById<TextView>(R.id.text_view_bottom)?.text = content.ad.title
        // Hides a radio icon that an earlier track may have left visible.
        findViewById<ImageView>(R.id.radio_icon).visibility = View.GONE
    }

    private fun setTrackInfo(track: PlayerContent.Track) {
        delayTitleScrolling()
        findViewById<TextView>(R.id.text_view_top)?.text =
            track.metaData.composerName
        findViewById<TextView>(R.id.text_view_bottom)?.text =
            track.metaData.workAndWorkpartAndPieceTitle
        if (track.showRadioIcon) {
            findViewById<ImageView>(R.id.radio_icon).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.radio_icon).visibility = View.GONE
        }
    }

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
        // INVISIBLE keeps the button's and spinner's space in the layout, so swapping them while
        // buffering does not shift the bar.
        if (playbackInfo.isBuffering) {
            findViewById<ProgressBar>(R.id.progress_bar_buffering).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.button_play_pause).visibility = View.INVISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress_bar_buffering).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.button_play_pause).visibility = View.VISIBLE
            // Shows the pause icon while playing and the play icon otherwise.
            findViewById<ImageButton>(R.id.button_play_pause).setImageResource(
                if (playbackInfo.isPlaying) R.drawable.ic_miniplayer_pause
                else R.drawable.ic_miniplayer_play
            )
        }
    }

    override fun setVisible(visible: Boolean) {
        // GONE removes the bar from its parent's layout instead of leaving an empty gap.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updatePlaybackProgress(percent: Double, durationMs: Long, seekingEnabled: Boolean) {
        // Only percent is used; durationMs and seekingEnabled have no effect on this view.
        findViewById<MiniPlayerProgressView>(R.id.progress_view).setProgress(percent.toFloat())
    }
}
