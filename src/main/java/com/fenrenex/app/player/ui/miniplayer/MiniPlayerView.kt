/*
 * Renders a compact player bar that shows the current track or ad, a play/pause button that swaps
 * with a buffering spinner, and a progress indicator. A controller pushes state in through the
 * PlayerControls methods: content, playback info, progress and visibility. Play/pause taps go back
 * out to the listener registered through setPlayerControlsListener. Views come from the inflated
 * layout, so every method relies on the init block having run.
 */
package com.fenrenex.app.player.ui.miniplayer

import android.content.Context
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.fenrenex.app.R
import com.fenrenex.app.model.PlaybackInfo
import com.fenrenex.app.player.PlayerControls
import com.fenrenex.app.player.ui.model.PlayerContent
import kotlinx.android.synthetic.main.view_mini_player.view.*

class MiniPlayerView : LinearLayout, PlayerControls {

    constructor(context: Context) : super(context)

    // Stays null until a listener is registered, so taps made before then are silently dropped.
    private var listener: PlayerControls.PlayerControlsListener? = null

    init {
        // Inflating into this view makes the synthetic view references below resolve, so it must
        // come before any of them is touched.
        inflate(context, R.layout.view_mini_player, this)
        progress_view.setProgress(0f)
        button_play_pause.setOnClickListener {
            clickOnPlayPause()
        }
    }

    // Selecting the title starts its marquee, so reselect it after a pause.
    private fun delayTitleScrolling() {
        text_view_bottom.isSelected = false
        // Clearing the selection first makes each new title restart its marquee from the beginning
        // once the 2000 ms pass.
        text_view_bottom.postDelayed({ text_view_bottom.isSelected = true }, 2000)
    }

    override fun setPlayerControlsListener(listener: PlayerControls.PlayerControlsListener) {
        this.listener = listener
    }

    fun clickOnPlayPause() {
        // The fixed tag tells the listener which control surface sent the tap.
        listener?.onClickPlayPause("MiniPlayer")
    }

    override fun setContent(content: PlayerContent?) {
        // Null content matches neither branch, so the previous text and icon stay on screen.
        when (content) {
            is PlayerContent.Track -> setTrackInfo(content)
            is PlayerContent.Ad -> setAd(content)
        }
    }

    private fun setAd(ad: PlayerContent.Ad) {
        delayTitleScrolling()
        text_view_top?.text = ad.ad.subtitle
        text_view_bottom?.text = ad.ad.title
        // Ads always hide the radio icon, even if the previous track showed it.
        radio_icon.isVisible = false
    }

    private fun setTrackInfo(trackInfo: PlayerContent.Track) {
        delayTitleScrolling()
        text_view_top?.text = trackInfo.metaData.composerName
        text_view_bottom?.text = trackInfo.metaData.workAndWorkpartAndPieceTitle
        if (trackInfo.showRadioIcon) {
            radio_icon.isVisible = true
        } else {
            radio_icon.isVisible = false
        }
    }

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
        if (playbackInfo.isBuffering) {
            progress_bar_buffering.isVisible = true
            // Using invisible rather than gone keeps the button's space, so the spinner and button
            // swap without shifting the row.
            button_play_pause.isInvisible = true
        } else {
            progress_bar_buffering.isInvisible = true
            button_play_pause.isVisible = true
            // The icon shows the action a tap will take, so the pause icon appears while playing.
            button_play_pause.setImageResource(
                if (playbackInfo.isPlaying) R.drawable.ic_miniplayer_pause
                else R.drawable.ic_miniplayer_play
            )
        }
    }

    override fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    override fun updatePlaybackProgress(
        percent: Double,
        durationMs: Long,
        seekingEnabled: Boolean
    ) {
        // Only the percent is used here; duration and seeking are ignored, and a percent of 0.5 is
        // passed as 0.5f.
        progress_view.setProgress(percent.toFloat())
    }
}
