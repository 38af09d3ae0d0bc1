/*
 * Shows a line of text next to a tick icon. The text and a shared tint color come from XML
 * attributes, and the text can also be changed later through a property.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import kotlinx.android.synthetic.main.view_text_with_tick.view.*

/**
 * A view showing a text with a tick.
 */
class TextWithTickView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context, attrs)
    }

    private fun inflateLayout(context: Context, attrs: AttributeSet?) {
        // Inflates with this view as the root, so the layout's children are attached here.
        ConstraintLayout.inflate(context, R.layout.view_text_with_tick, this)

        // In the layout editor preview, attributes are not read and the inflated defaults are
        // shown.
        if (!isInEditMode) {
            val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.TextWithTickView)
            try {
                val text = attrsArray.getString(1)
                val defaultColor = ContextCompat.getColor(context, R.color.white)
                // Color index 0 falls back to white when unset; text is index 1.
                val color = attrsArray.getColor(0, defaultColor)
                // When no text attribute is given, neither the text nor the color is applied, so
                // the tick keeps its layout tint too.
                if (text != null) {
                    textTV.text = text
                    textTV.setTextColor(color)
                    tick.setColorFilter(color)
                }
            } finally {
                attrsArray.recycle()
            }
        }
    }

    // Reads and writes the inner TextView directly; setting it leaves the color as it is.
    var text: String
        get() = textTV.text.toString()
        set(value) {
            textTV.text = value
        }
}
