/*
 * A play-all control that switches one ImageView between play and pause drawables and shows a
 * progress bar in its place while buffering or fetching. The layout, view ids and drawables come
 * from styled attributes with defaults. renderState then picks what to show from two things:
 * whether the attached content matches the session's current track, and the playback state. The
 * base class wires up the tap once a media controller is set.
 */
package com.fenrenex.app.common.presentation.views.play_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import com.fenrenex.app.core.player.PlaybackState

class PlayAllButton : PlayButton {

    override lateinit var screenName: String

    private var playDrawableId = 0
    private var pauseDrawableId = 0

    private var buttonView: ImageView? = null
    private var bufferProgressView: ProgressBar? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.PlayAllButton).apply {
            try {
                val layout = getResourceId(0, R.layout.button_play_all)
                // The play button id has no default. With -1, buttonView stays null and
                // renderState draws nothing.
                val playButtonId = getResourceId(1, -1)
                val progressBarId = getResourceId(4, R.id.play_all_buffer_progress)
                // Index 3 holds the play drawable and index 2 the pause drawable.
                playDrawableId = getResourceId(3, R.drawable.ic_medium_play)
                pauseDrawableId = getResourceId(2, R.drawable.ic_medium_pause)

                LayoutInflater.from(context).inflate(layout, this@PlayAllButton, true)

                // The view is looked up only when an id was supplied, and it starts out showing
                // the play drawable.
                if (playButtonId != -1) {
                    buttonView = findViewById<ImageView>(playButtonId).apply {
                        setImageDrawable(ContextCompat.getDrawable(context, playDrawableId))
                    }
                }

                // When the attribute is absent, the default id is used, so the layout must contain
                // that view. Otherwise the field stays null and the later !! accesses throw.
                if (progressBarId != -1) {
                    bufferProgressView = findViewById(progressBarId)
                }
                // Attribute index 5 is required; a missing value makes getString return null and
                // the !! throw.
                screenName = getString(5)!!
            } finally {
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled buttons are dimmed to 30% opacity, and the opacity follows the state stored by
        // the super call.
        alpha = if (isEnabled) 1f else 0.3f
    }

    override fun renderState(content: Content?) {
        buttonView?.let { playButton ->
            val progressBar = bufferProgressView!!
            when {
                // Only matching content reflects playback state. PLAYING shows pause, BUFFERING
                // hides the icon behind the spinner, and any other or null state shows play.
                content != null && content.matches(trackMetaData) -> {
                    when (playbackState) {
                        PlaybackState.PLAYING -> {
                            playButton.setImageDrawable(ContextCompat.getDrawable(context, pauseDrawableId))
                            progressBar.visibility = GONE
                            playButton.visibility = VISIBLE
                        }
                        PlaybackState.BUFFERING -> {
                            progressBar.visibility = VISIBLE
                            playButton.visibility = INVISIBLE
                        }
                        else -> {
                            playButton.setImageDrawable(ContextCompat.getDrawable(context, playDrawableId))
                            progressBar.visibility = GONE
                            playButton.visibility = VISIBLE
                        }
                    }
                }
                else -> {
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, playDrawableId))
                    progressBar.visibility = GONE
                    playButton.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * The progress view must exist here; a missing play button is tolerated, as in renderState.
     */
    override fun showFetchingData() {
        bufferProgressView!!.visibility = VISIBLE
        buttonView?.visibility = INVISIBLE
    }

    override fun hideFetchingData() {
        // Shows the icon whatever the playback state is, so a BUFFERING state is not reflected
        // until renderState runs again.
        bufferProgressView!!.visibility = GONE
        buttonView?.visibility = VISIBLE
    }

    override val elementName: String
        get() = "PlayAll"
}
