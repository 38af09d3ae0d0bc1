// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_playlist: only the views this app uses.
package kotlinx.android.synthetic.main.activity_playlist

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.downloads.PlaylistDownloadToggle
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.ui.view.favorite_button.FavoriteButton
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton
import com.fenrenex.app.ui.view.play_button.PlayAllButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)
val Activity.cover: ImageView get() = findViewById(R.id.cover)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.playlist_title: TextView get() = findViewById(R.id.playlist_title)
val Activity.playlist_description: TextView get() = findViewById(R.id.playlist_description)
val Activity.details: LinearLayout get() = findViewById(R.id.details)
val Activity.button_favorite: FavoriteButton get() = findViewById(R.id.button_favorite)
val Activity.downloadToggle: PlaylistDownloadToggle get() = findViewById(R.id.downloadToggle)
val Activity.play_all_button: PlayAllButton get() = findViewById(R.id.play_all_button)
val Activity.freemium_radio_button: FreemiumRadioButton get() = findViewById(R.id.freemium_radio_button)
val Activity.tracks: RecyclerView get() = findViewById(R.id.tracks)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
val Activity.players_layout: PlayersLayout get() = findViewById(R.id.players_layout)
