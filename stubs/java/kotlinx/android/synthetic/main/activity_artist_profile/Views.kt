// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_artist_profile: only the views this app uses.
package kotlinx.android.synthetic.main.activity_artist_profile

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.browse_category_avatar: ImageView get() = findViewById(R.id.browse_category_avatar)
val Activity.browse_category_name: TextView get() = findViewById(R.id.browse_category_name)
val Activity.browse_category_function: TextView get() = findViewById(R.id.browse_category_function)
val Activity.button_share: ImageView get() = findViewById(R.id.button_share)
val Activity.start_radio: ComposerRadioButton get() = findViewById(R.id.start_radio)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.viewNoInternet: NoInternetConnectionView get() = findViewById(R.id.viewNoInternet)
val Activity.players_layout: PlayersLayout get() = findViewById(R.id.players_layout)
