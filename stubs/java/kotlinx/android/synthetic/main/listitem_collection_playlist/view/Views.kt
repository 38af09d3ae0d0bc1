// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout listitem_collection_playlist: only the views this app uses.
package kotlinx.android.synthetic.main.listitem_collection_playlist.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrenex.app.R

val View.playlist_image: ImageView get() = findViewById(R.id.playlist_image)
val View.playlist_title: TextView get() = findViewById(R.id.playlist_title)
val View.playlist_subtitle: TextView get() = findViewById(R.id.playlist_subtitle)
