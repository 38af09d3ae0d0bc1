// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_view_all: only the views this app uses.
package kotlinx.android.synthetic.main.activity_view_all

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.view_all_list: RecyclerView get() = findViewById(R.id.view_all_list)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
