/*
 * A compound view that shows a tier name and description, taken from XML attributes, beside a
 * RadioButton. As a Checkable, it reports and changes its checked state by delegating to that
 * inner button.
 */
package com.fenrenex.app.subscriptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class SubscriptionTierRadioCheckable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    init {
        // Attaches the layout to this view, so the findViewById lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.radio_checkable_subscription_type, this, true)

        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SubscriptionTierRadioCheckable)
        // A missing attribute gives null, which leaves that text empty. The recycle in finally
        // frees the TypedArray even if a lookup throws.
        try {
            findViewById<TextView>(R.id.tier_name).text = styledAttrs.getString(
                R.styleable.SubscriptionTierRadioCheckable_tier_Name
            )
            findViewById<TextView>(R.id.tier_description).text = styledAttrs.getString(
                R.styleable.SubscriptionTierRadioCheckable_tier_description
            )
        } finally {
            styledAttrs.recycle()
        }
    }

    /**
     * Each call looks the button up again; no reference is cached.
     */
    override fun isChecked(): Boolean {
        return findViewById<RadioButton>(R.id.radioButton).isChecked
    }

    override fun toggle() {
        findViewById<RadioButton>(R.id.radioButton).toggle()
    }

    override fun setChecked(checked: Boolean) {
        findViewById<RadioButton>(R.id.radioButton).isChecked = checked
    }

}
