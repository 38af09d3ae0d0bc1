// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_signup_a: only the views this app uses.
package kotlinx.android.synthetic.main.activity_signup_a

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.buttonContinueEmail_a: Button get() = findViewById(R.id.buttonContinueEmail_a)
val Activity.buttonContinueFacebook_a: Button get() = findViewById(R.id.buttonContinueFacebook_a)
val Activity.buttonContinueGoogle_a: Button get() = findViewById(R.id.buttonContinueGoogle_a)
val Activity.legalDescription: TextView get() = findViewById(R.id.legalDescription)
