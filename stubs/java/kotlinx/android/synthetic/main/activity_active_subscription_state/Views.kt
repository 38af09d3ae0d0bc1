// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_active_subscription_state: only the views this app uses.
package kotlinx.android.synthetic.main.activity_active_subscription_state

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.cancel: TextView get() = findViewById(R.id.cancel)
val Activity.planInfo: TextView get() = findViewById(R.id.planInfo)
val Activity.renewal: TextView get() = findViewById(R.id.renewal)
val Activity.upgrade_downgrade: TextView get() = findViewById(R.id.upgrade_downgrade)
