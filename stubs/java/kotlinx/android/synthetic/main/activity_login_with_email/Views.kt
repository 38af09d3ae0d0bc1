// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_login_with_email: only the views this app uses.
package kotlinx.android.synthetic.main.activity_login_with_email

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.email: EditText get() = findViewById(R.id.email)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.login_btn: Button get() = findViewById(R.id.login_btn)
val Activity.forgot_password: TextView get() = findViewById(R.id.forgot_password)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
