// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout listitem_collection_recording: only the views this app uses.
package kotlinx.android.synthetic.main.listitem_collection_recording.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrenex.app.R

val View.composer_avatar: ImageView get() = findViewById(R.id.composer_avatar)
val View.composer_name: TextView get() = findViewById(R.id.composer_name)
val View.work_title: TextView get() = findViewById(R.id.work_title)
val View.interpreters: TextView get() = findViewById(R.id.interpreters)
