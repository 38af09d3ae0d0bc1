/*
 * Play-all button that shows a play icon, a pause icon while the bound source is playing, and a
 * progress bar while buffering or loading. Its layout, icon view, progress bar, both icon
 * drawables and a required screen name come from XML attributes. updateContent picks between these
 * states using the track metadata and player state kept by BasePlayButton.
 */
package com.fenrenex.player.ui.playbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.fenrenex.network.errors.RetrofitException
import app.playback.PlayerState
import app.playback.PlayerStateSource
import app.playback2.DrawableIds
import app.playback2.LayoutIds
import app.playback2.PlayButtonStyleable
import resources.ViewIds

class PlayAllButton : BasePlayButton {
    private var iconView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var idleIconRes = 0
    private var playingIconRes = 0
    override lateinit var screenName: String

    override val elementName: String
        get() = "PlayAll"

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The base constructor runs first, so injection is done before the layout is inflated here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, PlayButtonStyleable.PlayAllButton)
        try {
            val layoutId =
                typedArray.getResourceId(PlayButtonStyleable.PlayAllButton_layout, LayoutIds.play_all_button)
            // The value -1 means no icon view unless the attribute names one, and without an icon
            // view updateContent does nothing.
            val iconId = typedArray.getResourceId(PlayButtonStyleable.PlayAllButton_iconView, -1)
            val progressBarId = typedArray.getResourceId(PlayButtonStyleable.PlayAllButton_progressBar, ViewIds.progress_bar)
            idleIconRes = typedArray.getResourceId(PlayButtonStyleable.PlayAllButton_playIcon, DrawableIds.ic_play)
            playingIconRes = typedArray.getResourceId(PlayButtonStyleable.PlayAllButton_pauseIcon, DrawableIds.ic_pause)
            // Inflating with attachToRoot true places the layout inside this FrameLayout, so the
            // findViewById lookups below search its children.
            LayoutInflater.from(context).inflate(layoutId, this, true)
            if (iconId != -1) {
                iconView = findViewById<View>(iconId) as ImageView
                iconView!!.setImageDrawable(ContextCompat.getDrawable(context, idleIconRes))
            }
            if (progressBarId != -1) {
                progressBar = findViewById<View>(progressBarId) as ProgressBar
            }
            // The screenName attribute is mandatory: a missing value makes the !! throw during
            // construction, while recycle still runs in finally.
            screenName = typedArray.getString(PlayButtonStyleable.PlayAllButton_screenName)!!
        } finally {
            typedArray.recycle()
        }
    }

    override fun updateContent(playerStateSource: PlayerStateSource?) {
        if (iconView == null) {
            return
        }
        // Only a source that owns the current track shows playback state. For example, a button
        // bound to another album shows the idle play icon even while something else is PLAYING.
        if (playerStateSource != null && playerStateSource.isSourceOf(trackMetaData)) {
            when (playbackState) {
                PlayerState.PLAYING -> {
                    iconView!!.setImageDrawable(ContextCompat.getDrawable(context, playingIconRes))
                    progressBar!!.visibility = View.GONE
                    iconView!!.visibility = View.VISIBLE
                }
                // Buffering hides the icon with INVISIBLE rather than GONE, so the icon keeps its
                // space in the layout while the spinner shows.
                PlayerState.BUFFERING -> {
                    progressBar!!.visibility = View.VISIBLE
                    iconView!!.visibility = View.INVISIBLE

                }
                else -> { iconView!!.setImageDrawable(ContextCompat.getDrawable(context, idleIconRes))
                        progressBar!!.visibility = View.GONE
                        iconView!!.visibility = View.VISIBLE
                }
            }
        } else { iconView!!.setImageDrawable(ContextCompat.getDrawable(context, idleIconRes))
            progressBar!!.visibility = View.GONE
            iconView!!.visibility = View.VISIBLE }
    }

    override fun showLoading() {
        progressBar!!.visibility = View.VISIBLE
        iconView?.visibility = View.INVISIBLE
    }

    override fun onPlayFinished() {
        progressBar!!.visibility = View.GONE
        iconView?.visibility = View.VISIBLE
    }

    override fun onError(throwable: RetrofitException?) {
        // errors are not shown for this button
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button is dimmed to 30% opacity.
        alpha = if (isEnabled) 1.0f else 0.3f
    }
}
