/*
 * Renders a compact player bar: track or ad text, an optional artwork icon, a progress view, and a
 * button that shows playing or paused icons or gives way to a spinner while buffering. A playback
 * owner drives it through setContent, setPlaybackInfo and setProgress, and registers a listener
 * that the button's click reports to. Beyond that listener the view keeps no state, so each call
 * overwrites what the bound widgets show.
 */
package player.miniplayer

import app.base.inflaterFrom
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import app.playback2.DrawableIds
import app.playback2.StringIds2
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.fenrenex.core.shared.MiniPlayerViewUtils
import com.fenrenex.player.ui.PlayerControls
import ui.binding.MiniPlayerBinding

class MiniPlayerView(context: Context) : LinearLayout(context), PlayerControls {

    /**
     * Null until setPlayerControlsListener runs, so clicks before then reach no one.
     */
    private var playerControlsListener: PlayerControls.PlayerControlsListener? = null
    /**
     * Inflates and attaches the layout to this view during construction, so every binding widget
     * exists when init runs.
     */
    private val binding = MiniPlayerBinding.inflate(context.inflaterFrom(), this, true)

    init {
        binding.progressView.setProgress(0f)

        binding.closeButton.setOnClickListener { notifyMiniPlayerClicked() }
        // Sizes are applied in raw pixels, so the helper's values are used as they are, with no
        // further density scaling.
        binding.artistText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MiniPlayerViewUtils.getMiniPlayerTopTextSizePx(context))
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MiniPlayerViewUtils.getMiniPlayerBottomTextSizePx(context))
    }

    private fun notifyMiniPlayerClicked() {
        playerControlsListener?.onDeviceSelected("MiniPlayer")
    }

    /**
     * Clears selection and sets it again 2000 ms later through the view's message queue, so any
     * selection-driven title scrolling starts over for each new item.
     */
    private fun restartMarquee() {
        binding.titleText.isSelected = false
        binding.titleText.postDelayed({ binding.titleText.isSelected = true }, 2000)
    }

    private fun setAd(item: PlaybackItem.AdItem) {
        restartMarquee()
        binding.artistText.text = item.ad.subtitle
        binding.titleText.text = item.ad.title
        binding.artworkImage.visibility = View.GONE
    }

    private fun setTrackInfo(item: PlaybackItem.TrackItem) {
        restartMarquee()
        binding.artistText.text = item.metaData.composerName
        binding.titleText.text = item.metaData.workAndWorkPartAndPieceTitle


        if (item.showRadioIcon) {
            binding.artworkImage.visibility = View.VISIBLE
        } else {
            binding.artworkImage.visibility = View.GONE
        }
    }

    override fun setProgress(progressPercent: Double, positionTimeSeconds: Long, animate: Boolean) {
        binding.progressView.setProgress(progressPercent.toFloat())
    }

    override fun setContent(playbackItem: PlaybackItem?) {
        when (playbackItem) {
            is PlaybackItem.TrackItem -> setTrackInfo(playbackItem)
            is PlaybackItem.AdItem -> setAd(playbackItem)
            // A null item leaves the previous text and artwork on screen.
            null -> {}
        }
    }

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
        if (playbackInfo.isBuffering) {
            binding.progressBar.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the button's space, so the row does not shift while
            // the spinner shows.
            binding.closeButton.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.INVISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setImageResource(
                if (playbackInfo.isPlaying) DrawableIds.iconPlaying else DrawableIds.iconPaused
            )
            binding.closeButton.contentDescription = context.getString(
                if (playbackInfo.isPlaying) StringIds2.descriptionPlaying else StringIds2.descriptionPaused
            )
        }
    }

    override fun setPlayerControlsListener(listener: PlayerControls.PlayerControlsListener) {
        playerControlsListener = listener
    }

    override fun setVisible(visible: Boolean) {
        // GONE takes the bar out of layout entirely instead of leaving an empty gap.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
