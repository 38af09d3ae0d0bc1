package com.fenrenex.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.fenrenex.app.R

/**
 * A Preference with its own row layout whose clickability and title color come from XML attributes
 * and are applied to the row each time it is bound.
 */
class FenrenexPreference(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
) : Preference(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Setting this calls notifyChanged so a bound row is rebound with the new clickability; the
     * initial false is replaced in init.
     */
    var isClickable: Boolean = false
        set(value) {
            field = value
            notifyChanged()
        }

    private val color: Int

    init {
        layoutResource = R.layout.preference_fenrenex

        // Indices 0 and 1 follow the attribute order in R.styleable.FenrenexPreference.
        val styleables = context.obtainStyledAttributes(
            attrs,
            R.styleable.FenrenexPreference
        )
        try {
            // Missing attributes fall back to clickable and the shark color resource.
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
        // A null holder skips both updates; a row without a title view skips only the color.
        holder?.itemView?.isClickable = isClickable
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.setTextColor(color)
    }
}
