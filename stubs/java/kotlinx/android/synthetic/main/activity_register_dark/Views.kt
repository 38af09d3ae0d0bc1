// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_register_dark: only the views this app uses.
package kotlinx.android.synthetic.main.activity_register_dark

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.google.android.material.textfield.TextInputLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.main_container: LinearLayout get() = findViewById(R.id.main_container)
val Activity.input_layout_email: TextInputLayout get() = findViewById(R.id.input_layout_email)
val Activity.email: EditText get() = findViewById(R.id.email)
val Activity.input_layout_password: TextInputLayout get() = findViewById(R.id.input_layout_password)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.register_btn: Button get() = findViewById(R.id.register_btn)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
