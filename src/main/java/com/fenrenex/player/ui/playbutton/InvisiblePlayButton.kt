/*
 * A play button with no visible control of its own. It inflates a layout chosen by an attribute
 * and colours every TextView in it to show whether the current playback belongs to this button's
 * track. The loading, finish and error callbacks do nothing. triggerPlayClick lets other code
 * press it programmatically.
 */
package com.fenrenex.player.ui.playbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.playback.PlayerStateSource
import app.playback2.ColorIds
import app.playback2.DimenIds2
import app.playback2.PlayButtonStyleable

import com.fenrenex.core.util.findAllTextViews
import com.fenrenex.network.errors.RetrofitException

class InvisiblePlayButton
    : BasePlayButton {
    override lateinit var screenName: String

    private lateinit var titleViews: Set<TextView>

    override val elementName = "PlayPiece"

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, PlayButtonStyleable.InvisiblePlayButton).run {
            try {
                // The layout attribute is optional, and when it is missing the default resource is
                // used; attaching to this view is needed before findAllTextViews can reach the
                // children.
                LayoutInflater.from(context).inflate(
                    getResourceId(
                        PlayButtonStyleable.InvisiblePlayButton_layout,
                        DimenIds2.invisiblePlayButton
                    ), this@InvisiblePlayButton, true
                )
                // Collected once, so TextViews added later are not recoloured.
                titleViews =  findAllTextViews()
                screenName = getString(PlayButtonStyleable.InvisiblePlayButton_screenName)!!
            } finally {
                recycle()
            }
        }
    }

    override fun updateContent(content: PlayerStateSource?) {
        titleViews.forEach { textView ->
            if (content?.isSourceOf(trackMetaData) == true) {
                textView.setTextColor(ContextCompat.getColor(context, ColorIds.playButtonTitlePlaying))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, ColorIds.playButtonTitle))
            }
        }
    }

    fun triggerPlayClick() {
        // Drops the presenter's cached playback before simulating the click.
        presenter.clearCachedPlayback()
        performClick()
    }

    // 0.run {} evaluates to Unit, giving each of these three overrides an empty body.
    override fun showLoading() = 0.run {}

    override fun onPlayFinished() = 0.run {}

    override fun onError(retrofitError: RetrofitException?) = 0.run {}
}
