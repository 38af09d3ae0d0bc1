/*
 * A play button with no icon or spinner of its own. It inflates a layout, collects the text views
 * found by findAllTextViews, and recolors them according to whether the attached content is the
 * session's current track. Its fetching indicators do nothing. simulatePlay and simulatePause let
 * callers drive the presenter without a real tap.
 */
package com.fenrenex.app.common.presentation.views.play_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrenex.app.R

class InvisiblePlayButton : PlayButton {

    private lateinit var titleViews: Set<TextView>

    override lateinit var screenName: String

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.InvisiblePlayButton).apply {
            try {
                val layout = getResourceId(0, R.layout.button_play_piece)
                LayoutInflater.from(context).inflate(layout, this@InvisiblePlayButton, true)
                titleViews = this@InvisiblePlayButton.findAllTextViews()
                // Attribute index 1 must be set in XML; if it is absent, getString returns null
                // and the !! throws during construction.
                screenName = getString(1)!!
            } finally {
                recycle()
            }
        }
    }

    /**
     * This layout has no spinner, so the start and end of fetching have nothing to show.
     */
    override fun showFetchingData() = Unit
    override fun hideFetchingData()  = Unit

    override fun renderState(content: PlayButton.Content?) {
        // Text turns manatee when the content matches the current track and colorPrimaryDark
        // otherwise. Playback state is not consulted, so playing and paused look the same.
        titleViews.forEach { titleView ->
            if (content != null && content.matches(trackMetaData)) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.manatee))
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            }
        }
    }

    override val elementName: String
        get() = "PlayPiece"

    /**
     * Drops the cached playback data and triggers the click handling as if the user tapped.
     */
    fun simulatePlay() {
        // Resetting first makes the click fetch playback data afresh instead of reusing an earlier
        // stream.
        presenter.resetCachedObservable()
        performClick()
    }

    fun simulatePause() {
        presenter.pausePlayback()
    }


}
