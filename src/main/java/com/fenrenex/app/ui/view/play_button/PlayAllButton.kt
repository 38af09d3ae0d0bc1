/*
 * A play/pause control that inflates a configurable layout and switches between a play icon, a
 * pause icon and a buffering spinner. The layout, the view ids, the two drawables and the screen
 * name come from the PlayAllButton styleable, which is read once while the view is constructed.
 * The base class calls renderState when the playback state changes and when content is attached.
 * The pause icon shows only while the attached content matches the current track and is playing,
 * the spinner shows while that content buffers, and the play icon shows otherwise.
 * showFetchingData and hideFetchingData toggle the spinner without looking at playback state.
 */
package com.fenrenex.app.ui.view.play_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import com.fenrenex.app.player.ui.PlaybackState

class PlayAllButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayButton(context, attrs, defStyleAttr) {

    /**
     * Resolved from the drawablePlay and drawablePause attributes, defaulting to ic_medium_play
     * and ic_medium_pause, and reused on every render.
     */
    @DrawableRes
    private var playDrawableId: Int = 0
    @DrawableRes
    private var pauseDrawableId: Int = 0
    /**
     * Stays null when no play button view id attribute is set, and renderState then does nothing.
     */
    private var buttonView: ImageView? = null
    private var bufferProgressView: ProgressBar? = null

    override lateinit var screenName: String

    init {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context, attrs: AttributeSet?) {
        // Recycled in the finally block, so the TypedArray is released even if inflation throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayAllButton)
        try {
            val layout = typedArray.getResourceId(
                    R.styleable.PlayAllButton_playAllButtonLayout,
                    R.layout.button_play_all
            )
            // -1 is the "no play button view" marker checked below.
            val playButtonViewId = typedArray.getResourceId(R.styleable.PlayAllButton_playAllButtonPlayButtonViewId, -1)
            val bufferProgressViewId = typedArray.getResourceId(R.styleable.PlayAllButton_playAllButtonBufferProgressViewId, R.id.playAllButtonBufferingProgressBar)
            playDrawableId = typedArray.getResourceId(R.styleable.PlayAllButton_drawablePlay, R.drawable.ic_medium_play)
            pauseDrawableId = typedArray.getResourceId(R.styleable.PlayAllButton_drawablePause, R.drawable.ic_medium_pause)

            // attachToRoot is true, so the inflated views become children of this FrameLayout and
            // the findViewById calls below search them.
            LayoutInflater.from(context)
                    .inflate(layout, this, true)
            if (playButtonViewId != -1) {
                buttonView = findViewById(playButtonViewId)
                // Shows the play icon before any playback state has arrived.
                buttonView!!.setImageDrawable(ContextCompat.getDrawable(context, playDrawableId))
            }
            if (bufferProgressViewId != -1) {
                bufferProgressView = findViewById(bufferProgressViewId)
            }

            screenName = typedArray.getString(R.styleable.PlayAllButton_screenName)
        } finally {
            typedArray.recycle()
        }
    }

    override fun getElementName(): String {
        return "PlayAll"
    }

    override fun renderState(content: Content?) {
        buttonView?.let {
            // Only the button whose content matches the loaded track reflects playback; for
            // example, if content A is attached while track B plays, A's button keeps the play
            // icon.
            if (content != null && content.matches(trackMetaData)) {
                when (playbackState) {
                    PlaybackState.PLAYING -> {
                        it.setImageDrawable(ContextCompat.getDrawable(context, pauseDrawableId))
                        bufferProgressView!!.visibility = View.GONE
                        buttonView!!.visibility = View.VISIBLE
                    }
                    PlaybackState.BUFFERING -> {
                        bufferProgressView!!.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the button's space, so the layout does
                        // not shift while the spinner shows.
                        buttonView!!.visibility = View.INVISIBLE
                    }
                    else -> {
                        it.setImageDrawable(ContextCompat.getDrawable(context, playDrawableId))
                        bufferProgressView!!.visibility = View.GONE
                        buttonView!!.visibility = View.VISIBLE
                    }
                }
            } else {
                it.setImageDrawable(ContextCompat.getDrawable(context, playDrawableId))
                bufferProgressView!!.visibility = View.GONE
                buttonView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses the same spinner as buffering, shown while the presenter fetches data.
     */
    override fun showFetchingData() {
        bufferProgressView!!.visibility = View.VISIBLE
        buttonView?.visibility = View.INVISIBLE
    }

    override fun hideFetchingData() {
        bufferProgressView!!.visibility = View.GONE
        buttonView?.visibility = View.VISIBLE
    }

}
