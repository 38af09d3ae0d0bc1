// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout listitem_playlist_track: only the views this app uses.
package kotlinx.android.synthetic.main.listitem_playlist_track.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.play_button.PlayTrackButton

val View.root: LinearLayout get() = findViewById(R.id.root)
val View.play_button: PlayTrackButton get() = findViewById(R.id.play_button)
val View.firstLine: TextView get() = findViewById(R.id.firstLine)
val View.secondLine: TextView get() = findViewById(R.id.secondLine)
val View.thirdLine: TextView get() = findViewById(R.id.thirdLine)
val View.downloadStatus: ImageView get() = findViewById(R.id.downloadStatus)
val View.buttonOverflow: ImageView get() = findViewById(R.id.buttonOverflow)
