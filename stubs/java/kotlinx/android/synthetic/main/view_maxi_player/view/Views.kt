// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout view_maxi_player: only the views this app uses.
package kotlinx.android.synthetic.main.view_maxi_player.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton

val View.root_layout: LinearLayout get() = findViewById(R.id.root_layout)
val View.image_view_bg: ImageView get() = findViewById(R.id.image_view_bg)
val View.overflowMenu: ImageButton get() = findViewById(R.id.overflowMenu)
val View.syladex: ImageButton get() = findViewById(R.id.syladex)
val View.media_route_button: MediaRouteButton get() = findViewById(R.id.media_route_button)
val View.button_minimize: ImageButton get() = findViewById(R.id.button_minimize)
val View.text_view_toolbar: TextView get() = findViewById(R.id.text_view_toolbar)
val View.image_view_artwork: ImageView get() = findViewById(R.id.image_view_artwork)
val View.text_view_composer: TextView get() = findViewById(R.id.text_view_composer)
val View.text_view_work_title: TextView get() = findViewById(R.id.text_view_work_title)
val View.text_view_work_part: TextView get() = findViewById(R.id.text_view_work_part)
val View.text_view_performer: TextView get() = findViewById(R.id.text_view_performer)
val View.seek_bar: SeekBar get() = findViewById(R.id.seek_bar)
val View.text_view_current_time: TextView get() = findViewById(R.id.text_view_current_time)
val View.text_view_total_time: TextView get() = findViewById(R.id.text_view_total_time)
val View.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val View.bottom_bar: LinearLayout get() = findViewById(R.id.bottom_bar)
val View.button_play_prev: ImageButton get() = findViewById(R.id.button_play_prev)
val View.button_container_play_pause: FrameLayout get() = findViewById(R.id.button_container_play_pause)
val View.button_play_pause: ImageButton get() = findViewById(R.id.button_play_pause)
val View.progress_bar_buffering: ProgressBar get() = findViewById(R.id.progress_bar_buffering)
val View.button_play_next: ImageButton get() = findViewById(R.id.button_play_next)
val View.button_favorite: FavoriteButton get() = findViewById(R.id.button_favorite)
val View.button_share: ImageButton get() = findViewById(R.id.button_share)
val View.button_settings: TextView get() = findViewById(R.id.button_settings)
val View.blocked_media_button: Button get() = findViewById(R.id.blocked_media_button)
