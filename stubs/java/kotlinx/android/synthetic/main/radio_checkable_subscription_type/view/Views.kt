// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout radio_checkable_subscription_type: only the views this app uses.
package kotlinx.android.synthetic.main.radio_checkable_subscription_type.view

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.fenrenex.app.R

val View.tier_name: TextView get() = findViewById(R.id.tier_name)
val View.tier_description: TextView get() = findViewById(R.id.tier_description)
val View.radioButton: RadioButton get() = findViewById(R.id.radioButton)
