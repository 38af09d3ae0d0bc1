// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_main: only the views this app uses.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.fenrenex.app.player.ui.PlayersLayout
import com.google.android.material.tabs.TabLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.titleTV: TextView get() = findViewById(R.id.titleTV)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.players_layout: PlayersLayout get() = findViewById(R.id.players_layout)
