// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_playlist_description: only the views this app uses.
package kotlinx.android.synthetic.main.activity_playlist_description

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.curator_avatar: ImageView get() = findViewById(R.id.curator_avatar)
val Activity.curator_name: TextView get() = findViewById(R.id.curator_name)
val Activity.curator_functions: TextView get() = findViewById(R.id.curator_functions)
val Activity.description_short: TextView get() = findViewById(R.id.description_short)
val Activity.description_long: TextView get() = findViewById(R.id.description_long)
val Activity.image_credit: TextView get() = findViewById(R.id.image_credit)
