// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout view_message: only the views this app uses.
package kotlinx.android.synthetic.main.view_message.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrenex.app.R

val View.container: LinearLayout get() = findViewById(R.id.container)
val View.message: TextView get() = findViewById(R.id.message)
val View.button: Button get() = findViewById(R.id.button)
