// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_debug: only the views this app uses.
package kotlinx.android.synthetic.main.activity_debug

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.titleTV: TextView get() = findViewById(R.id.titleTV)
val Activity.abtests: TextView get() = findViewById(R.id.abtests)
val Activity.branch: EditText get() = findViewById(R.id.branch)
val Activity.save_btn: Button get() = findViewById(R.id.save_btn)
val Activity.finish_btn: Button get() = findViewById(R.id.finish_btn)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.userId: EditText get() = findViewById(R.id.userId)
