// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_linked_accounts: only the views this app uses.
package kotlinx.android.synthetic.main.activity_linked_accounts

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.facebook_image: ImageView get() = findViewById(R.id.facebook_image)
val Activity.facebook_account_name: TextView get() = findViewById(R.id.facebook_account_name)
val Activity.facebook_linked_switch: SwitchCompat get() = findViewById(R.id.facebook_linked_switch)
val Activity.google_image: ImageView get() = findViewById(R.id.google_image)
val Activity.google_account_name: TextView get() = findViewById(R.id.google_account_name)
val Activity.google_linked_switch: SwitchCompat get() = findViewById(R.id.google_linked_switch)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
