// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_recording: only the views this app uses.
package kotlinx.android.synthetic.main.activity_recording

import android.app.Activity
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

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.header: LinearLayout get() = findViewById(R.id.header)
val Activity.details: TextView get() = findViewById(R.id.details)
val Activity.button_favorite: FavoriteButton get() = findViewById(R.id.button_favorite)
val Activity.downloadToggle: PlaylistDownloadToggle get() = findViewById(R.id.downloadToggle)
val Activity.play_all_button: PlayAllButton get() = findViewById(R.id.play_all_button)
val Activity.freemium_radio_button: FreemiumRadioButton get() = findViewById(R.id.freemium_radio_button)
val Activity.pieces_list: RecyclerView get() = findViewById(R.id.pieces_list)
val Activity.appears_on: TextView get() = findViewById(R.id.appears_on)
val Activity.albumsList: RecyclerView get() = findViewById(R.id.albumsList)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
val Activity.players_layout: PlayersLayout get() = findViewById(R.id.players_layout)
