/*
 * A switch row built the same way as the plain settings row, with a custom switch layout and a tap
 * flag and title color read once from XML. Both are applied to the row's view on each bind.
 * Checked state and toggling are left to the base class. setClickable only changes the flag and
 * triggers a rebind through notifyChanged.
 */
package com.fenrenex.app.features.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import com.fenrenex.app.R
import app.styles.StyleableAttrs

class FenrenexSwitchPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : SwitchPreferenceCompat(context, attrs, defStyleAttr) {

    private var clickable: Boolean = false
    private val titleColor: Int

    init {
        layoutResource = R.layout.preference_fenrenex_switch_layout

        // Index 0: clickable flag, index 1: title text color
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrGroup82)
            .run {
                try {
                    // An absent attribute gives true, so the row takes taps unless the XML says
                    // otherwise.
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
        // Set on every bind, because setClickable may have changed the flag after the view was
        // first built.
        holder?.itemView?.isClickable = clickable
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.setTextColor(titleColor)
    }
}
