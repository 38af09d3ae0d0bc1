/*
 * Inflates a play button layout, which is either set by an attribute or a default, and colours its
 * text views to show whether the shown content matches the inherited trackMetaData. Construction
 * reads a required screenName attribute, and the fetching callbacks do nothing.
 */
package com.fenrenex.app.ui.view.play_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenrenex.app.R
import com.fenrenex.app.util.findAllTextViews

class PlayTrackButton : PlayButton {
    override lateinit var screenName: String
    private lateinit var titleViews: Set<TextView>

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors delegate here, so inflation runs once whichever constructor is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayTrackButton)

        try {
            // Reads attribute index 0 and falls back to button_play_piece when it is absent.
            val customLayoutId =
                typedArray.getResourceId(0, R.layout.button_play_piece)
            LayoutInflater.from(context).inflate(customLayoutId, this, true)
            // Collected after inflation so the inflated layout's text views are included.
            titleViews = findAllTextViews(this)
            // A missing screenName attribute throws here, failing construction.
            screenName = typedArray.getString(R.styleable.PlayTrackButton_screenName)!!
        } finally {
            // Recycling in finally releases the array even when inflation or the attribute read
            // throws.
            typedArray.recycle()
        }
    }

    override fun renderState(content: Content?) {
        titleViews.forEach {
            // Null or non-matching content gets colorPrimaryDark, and matching content gets
            // manatee.
            if (content != null && content.matches(trackMetaData)) {
                it.setTextColor(ContextCompat.getColor(context, R.color.manatee))
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            }
        }
    }

    override val elementName: String
        get() = "PlayPiece"

    override fun showFetchingData() {
        // NO-OP
    }

    override fun hideFetchingData() {
        // NO-OP
    }

}
