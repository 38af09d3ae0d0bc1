/*
 * Track title button that inflates a layout and recolours every text view in it. Titles use the
 * highlighted colour when the bound source owns the track the media session currently reports, and
 * the default colour otherwise. The screen name is a required XML attribute.
 */
package com.fenrenex.player.ui.playbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrenex.core.util.findAllTextViews
import app.playback.PlayerStateSource
import app.playback2.ColorIds
import app.playback2.LayoutIds
import app.playback2.PlayButtonStyleable

class PlayTrackButton : BasePlayButton {
    private lateinit var titleViews: Set<TextView>
    override lateinit var screenName: String
    override val elementName: String
        get() = "PlayPiece"

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, PlayButtonStyleable.PlayTrackButton)
        try {
            val layoutId = typedArray.getResourceId(PlayButtonStyleable.PlayTrackButton_layout, LayoutIds.play_track_button)
            LayoutInflater.from(context).inflate(layoutId, this, true)
            // The set is gathered once, right after inflation, and reused on every updateContent
            // call.
            titleViews = this.findAllTextViews()
            screenName = typedArray.getString(PlayButtonStyleable.PlayTrackButton_screenName)!!
        } finally {
            typedArray.recycle()
        }
    }


    /**
     * Runs on bind and on every playback-state callback; with null content or a non-matching
     * track, every title gets the default colour.
     */
    override fun updateContent(playerStateSource: PlayerStateSource?) {
        titleViews.forEach {
            if (playerStateSource != null && playerStateSource.isSourceOf(trackMetaData)) {
                it.setTextColor(ContextCompat.getColor(context, ColorIds.highlighted_title))
            } else {
                it.setTextColor(ContextCompat.getColor(context, ColorIds.default_title))
            }
        }
    }

    override fun showLoading() {
        // title cannot have loading state
    }

    override fun onPlayFinished() {
        // nothing to do
    }
}
