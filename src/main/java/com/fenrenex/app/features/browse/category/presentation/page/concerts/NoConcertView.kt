/*
 * Shows an empty-state message for a name: the layout is inflated into this LinearLayout when it
 * is built, and bind writes the name followed by a fixed resource string into its message text.
 */
package com.fenrenex.app.features.browse.category.presentation.page.concerts

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.fenrenex.app.R

class NoConcertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_no_concert, this)
    }

    fun bind(name: String) {
        findViewById<TextView>(R.id.message).text =
            "$name ${resources.getString(R.string.no_concerts_view_description_line1)}"
    }
}
