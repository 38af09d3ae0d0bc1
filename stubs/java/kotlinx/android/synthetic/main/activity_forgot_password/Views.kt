// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_forgot_password: only the views this app uses.
package kotlinx.android.synthetic.main.activity_forgot_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.google.android.material.textfield.TextInputLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.input_layout_email: TextInputLayout get() = findViewById(R.id.input_layout_email)
val Activity.email: EditText get() = findViewById(R.id.email)
val Activity.reset_password_btn: Button get() = findViewById(R.id.reset_password_btn)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
