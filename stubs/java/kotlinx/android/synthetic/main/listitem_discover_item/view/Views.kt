// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout listitem_discover_item: only the views this app uses.
package kotlinx.android.synthetic.main.listitem_discover_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.play_button.PlayButton

val View.image: ImageView get() = findViewById(R.id.image)
val View.radio_label: TextView get() = findViewById(R.id.radio_label)
val View.title: TextView get() = findViewById(R.id.title)
val View.curator_avatar: ImageView get() = findViewById(R.id.curator_avatar)
val View.curator_name: TextView get() = findViewById(R.id.curator_name)
val View.curator_function: TextView get() = findViewById(R.id.curator_function)
val View.play_button: PlayButton get() = findViewById(R.id.play_button)
