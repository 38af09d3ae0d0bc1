// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_validate_account: only the views this app uses.
package kotlinx.android.synthetic.main.activity_validate_account

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R

val Activity.email: TextView get() = findViewById(R.id.email)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.validate_btn: Button get() = findViewById(R.id.validate_btn)
val Activity.forgot_password: TextView get() = findViewById(R.id.forgot_password)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
