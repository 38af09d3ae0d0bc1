// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_recordings: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_recordings.view

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.ui.view.NoInternetConnectionView

val View.sortBySpinner: Spinner get() = findViewById(R.id.sortBySpinner)
val View.recordings_list: RecyclerView get() = findViewById(R.id.recordings_list)
val View.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
