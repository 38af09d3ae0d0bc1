// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_collection_category: only the views this app uses.
package kotlinx.android.synthetic.main.activity_collection_category

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.features.collection.RecyclerViewWithEmptyView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.downloadToggle: PlaylistDownloadToggleView get() = findViewById(R.id.downloadToggle)
val Activity.play_all_button: PlayAllButton get() = findViewById(R.id.play_all_button)
val Activity.play_button: PlayButton get() = findViewById(R.id.play_button)
val Activity.freemium_radio_button: FreemiumRadioButton get() = findViewById(R.id.freemium_radio_button)
val Activity.createButton: Button get() = findViewById(R.id.createButton)
val Activity.createProgress: ProgressBar get() = findViewById(R.id.createProgress)
val Activity.collection_items: RecyclerViewWithEmptyView get() = findViewById(R.id.collection_items)
val Activity.empty_view: LinearLayout get() = findViewById(R.id.empty_view)
val Activity.button_browse: Button get() = findViewById(R.id.button_browse)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
val Activity.players_layout: PlayersLayout get() = findViewById(R.id.players_layout)
