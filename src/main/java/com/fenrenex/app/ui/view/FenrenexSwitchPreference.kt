package com.fenrenex.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import com.fenrenex.app.R

/**
 * Switch counterpart of FenrenexPreference: a SwitchPreferenceCompat with its own row layout,
 * reading the same clickable flag and title color from XML and applying them to the row on each
 * bind.
 */
class FenrenexSwitchPreference(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
) : SwitchPreferenceCompat(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The setter triggers notifyChanged so the displayed row picks up the change; init overwrites
     * this initial false.
     */
    var isClickable: Boolean = false
        set(value) {
            field = value
            notifyChanged()
        }

    private val color: Int

    init {
        // This reuses the FenrenexPreference styleable, so both classes share the same attribute
        // indices.
        layoutResource = R.layout.switch_preference_fenrenex

        val styleables = context.obtainStyledAttributes(
            attrs,
            R.styleable.FenrenexPreference
        )
        try {
            // Absent attributes leave the row clickable and the title in the shark color.
            isClickable = styleables.getBoolean(0, true)
            color = styleables.getInt(
                1,
                ContextCompat.getColor(context, R.color.shark)
            )
        } finally {
            styleables.recycle()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        // Both updates are skipped for a null holder, and the color alone when the layout has no
        // android.R.id.title view.
        holder?.itemView?.isClickable = isClickable
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.setTextColor(color)
    }
}
