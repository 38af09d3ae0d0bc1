// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout discover_gch_item: only the views this app uses.
package kotlinx.android.synthetic.main.discover_gch_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrenex.app.R

val View.item_image: ImageView get() = findViewById(R.id.item_image)
val View.title: TextView get() = findViewById(R.id.title)
val View.subtitle: TextView get() = findViewById(R.id.subtitle)
val View.date: TextView get() = findViewById(R.id.date)
val View.composers: TextView get() = findViewById(R.id.composers)
val View.featuring: TextView get() = findViewById(R.id.featuring)
