/*
 * Compound view that inflates the radio label layout into itself and lets callers show or hide its
 * title.
 */
package com.fenrenex.app.features.discover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class RadioLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_radio_label, this)
    }

    fun showTitle(isShow: Boolean) {
        findViewById<TextView>(R.id.radio_title).visibility = if (isShow) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden title takes no space in the constraint
            // layout.
            View.GONE
        }
    }
}
