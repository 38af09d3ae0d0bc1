/*
 * A settings row with its own layout. Whether it takes taps and what color its title uses come
 * from XML attributes, read once in the constructor. Both values are stored in fields and applied
 * to the row's view on each bind. setClickable changes the flag and calls notifyChanged so the
 * list rebinds the row.
 */
package com.fenrenex.app.features.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.fenrenex.app.R
import app.styles.StyleableAttrs

class FenrenexPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    /**
     * Replaced in init by the XML value, which defaults to true when the attribute is absent.
     */
    private var clickable: Boolean = false
    private val titleColor: Int

    init {
        layoutResource = R.layout.preference_fenrenex_layout

        // Index 0: clickable flag, index 1: title text color
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrGroup82)
            .run {
                try {
                    setClickable(getBoolean(0, true))
                    titleColor = getInt(1, ContextCompat.getColor(context, R.color.white))
                } finally {
                    recycle()
                }
            }
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder?.itemView?.isClickable = clickable
        // The title is found by the framework id, so the layout needs a TextView with that id; if
        // none exists, the color is skipped.
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.setTextColor(titleColor)
    }
}
