// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_canceled_subscription_state: only the views this app uses.
package kotlinx.android.synthetic.main.activity_canceled_subscription_state

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tier_description: TextView get() = findViewById(R.id.tier_description)
val Activity.resubscribe_tv: TextView get() = findViewById(R.id.resubscribe_tv)
