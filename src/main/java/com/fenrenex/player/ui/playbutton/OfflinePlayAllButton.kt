/*
 * A play-all button that switches its label and icon between play and pause. It shows pause only
 * when the playback state belongs to this button's track and is active. Its views are looked up
 * lazily, after the constructor has inflated them. screenName falls back to "N/A" when the
 * attribute is missing and can only be set inside the class. A disabled button is drawn at 30%
 * opacity.
 */
package com.fenrenex.player.ui.playbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.playback.PlayerState
import app.playback.PlayerStateSource
import app.playback2.DimenIds2
import app.playback2.DrawableIds
import app.playback2.LayoutIds
import app.playback2.PlayButtonStyleable
import app.playback2.StringIds2

class OfflinePlayAllButton
    : BasePlayButton {
    // Lazy lookup means findViewById first runs on the first setIsPlaying call, after inflation
    // has finished.
    private val text: TextView by lazy { findViewById<TextView>(LayoutIds.offlinePlayAllText) }
    private val icon: View by lazy { findViewById<View>(
        LayoutIds.offlinePlayAllIcon) }

    override var screenName = "N/A"
        private set

    override val elementName = "PlayAll"

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(DimenIds2.offlinePlayAllButton, this, true)

        context.obtainStyledAttributes(attrs, PlayButtonStyleable.OfflinePlayAllButton).run {
            // Unlike the other buttons here, a missing screenName does not throw but becomes
            // "N/A".
            screenName = getString(PlayButtonStyleable.OfflinePlayAllButton_screenName) ?: "N/A"
            recycle()
        }
    }

    override fun showLoading() {
    }

    override fun onPlayFinished() {
    }

    private fun setIsPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            text.text = context.getString(StringIds2.offlinePlayAllPause)
            icon.background = ContextCompat.getDrawable(context, DrawableIds.icOfflinePause)
        } else {
            text.text = context.getString(StringIds2.offlinePlayAllPlay)
            icon.background = ContextCompat.getDrawable(context, DrawableIds.icOfflinePlay)
        }
    }

    override fun updateContent(content: PlayerStateSource?) {
        // Buffering and connecting count as playing, so pause shows while playback is starting; a
        // paused or stopped matching track, or any other track, shows play.
        if (content?.isSourceOf(trackMetaData) == true) {
            setIsPlaying(listOf(
                PlayerState.PLAYING,
                PlayerState.BUFFERING,
                PlayerState.CONNECTING).contains(playbackState)
            )
        } else {
            setIsPlaying(false)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // isEnabled is read after super so alpha matches the stored state: 1.0 when enabled, 0.3
        // when disabled.
        alpha = if (isEnabled) 1.0f else 0.3f
    }
}
