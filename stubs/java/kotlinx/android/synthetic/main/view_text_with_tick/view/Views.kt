// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout view_text_with_tick: only the views this app uses.
package kotlinx.android.synthetic.main.view_text_with_tick.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrenex.app.R

val View.textTV: TextView get() = findViewById(R.id.textTV)
val View.tick: ImageView get() = findViewById(R.id.tick)
