// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_login: only the views this app uses.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.buttonContinueEmail: Button get() = findViewById(R.id.buttonContinueEmail)
val Activity.buttonContinueFacebook: Button get() = findViewById(R.id.buttonContinueFacebook)
val Activity.buttonContinueGoogle: Button get() = findViewById(R.id.buttonContinueGoogle)
val Activity.new_to_fenrenex_btn: TextView get() = findViewById(R.id.new_to_fenrenex_btn)
