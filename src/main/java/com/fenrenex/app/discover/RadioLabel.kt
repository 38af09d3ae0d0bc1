/*
 * A compound view that inflates its layout into itself and lets callers show or hide its title
 * text.
 */
package com.fenrenex.app.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class RadioLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_radio_label, this)
    }

    fun showTitle(isShow: Boolean) {
        // The title is looked up on every call, so the inflated layout must contain radio_title.
        val titleTextView = findViewById<TextView>(R.id.radio_title)
        // GONE also removes the title's space from the layout, not only its drawing.
        titleTextView.visibility = if (isShow) VISIBLE else GONE
    }
}
