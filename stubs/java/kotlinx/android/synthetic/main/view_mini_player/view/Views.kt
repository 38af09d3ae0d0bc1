// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout view_mini_player: only the views this app uses.
package kotlinx.android.synthetic.main.view_mini_player.view

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.player.ui.miniplayer.MiniPlayerProgressView

val View.progress_view: MiniPlayerProgressView get() = findViewById(R.id.progress_view)
val View.radio_icon: ImageView get() = findViewById(R.id.radio_icon)
val View.text_view_top: TextView get() = findViewById(R.id.text_view_top)
val View.text_view_bottom: TextView get() = findViewById(R.id.text_view_bottom)
val View.button_play_pause: ImageButton get() = findViewById(R.id.button_play_pause)
val View.progress_bar_buffering: ProgressBar get() = findViewById(R.id.progress_bar_buffering)
