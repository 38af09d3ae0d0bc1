/*
 * Shows one subscription tier as a card with a name and a description, both read from XML
 * attributes. It is Checkable only by handing every checked-state call to its inner radioButton,
 * so it can sit wherever a Checkable is expected.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R
import kotlinx.android.synthetic.main.radio_checkable_subscription_type.view.*

class SubscriptionTierRadioCheckable : ConstraintLayout, Checkable {

	// Every constructor leads to the three-argument one, so the layout is inflated exactly once
	// however the view is built.
	constructor(context: Context): this(context, null, 0)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		LayoutInflater.from(context).inflate(R.layout.radio_checkable_subscription_type, this, true)
		val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SubscriptionTierRadioCheckable)
		try {
			// Indices 0 and 1 are positions in the SubscriptionTierRadioCheckable styleable array;
			// a missing attribute gives null, which shows as empty text.
			tier_name.text = attrsArray.getString(0)
			tier_description.text = attrsArray.getString(1)
		} finally {
			// The finally block returns the TypedArray even if setting the text throws.
			attrsArray.recycle()
		}
	}

	override fun isChecked(): Boolean {
		return radioButton.isChecked
	}

	override fun toggle() {
		radioButton.toggle()
	}

	override fun setChecked(checked: Boolean) {
		radioButton.isChecked = checked
	}
}
