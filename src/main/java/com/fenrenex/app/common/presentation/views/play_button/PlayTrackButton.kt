/*
 * A play button for a single track that inflates the layout named by an attribute, or a default
 * layout, and collects every TextView in it. It recolours those titles according to whether the
 * given content matches trackMetaData. The fetching-progress callbacks do nothing here.
 */
package com.fenrenex.app.common.presentation.views.play_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenrenex.app.R

class PlayTrackButton : PlayButton {

    override lateinit var screenName: String

    private lateinit var titleViews: Set<TextView>

    override val elementName: String
        get() = "PlayPiece"

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context, attrs: AttributeSet?) {
        with(context.obtainStyledAttributes(attrs, R.styleable.PlayTrackButton)) {
            try {
                val layoutResId = getResourceId(R.styleable.PlayTrackButton_layout, R.layout.button_play_piece)
                LayoutInflater.from(context).inflate(layoutResId, this@PlayTrackButton, true)

                titleViews = findAllTextViews()

                // The screenName attribute is required, because the !! throws during construction
                // when the XML leaves it out.
                screenName = getString(R.styleable.PlayTrackButton_screenName)!!
            } finally {
                recycle()
            }
        }
    }

    override fun renderState(content: Content?) {
        titleViews.forEach {
            // Matching titles get the manatee colour, and all others get the primary dark colour,
            // including when content is null.
            if (content != null && content.matches(trackMetaData)) {
                it.setTextColor(ContextCompat.getColor(context, R.color.manatee))
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            }
        }
    }

    override fun showFetchingData() {
    }

    override fun hideFetchingData() {
    }
}
