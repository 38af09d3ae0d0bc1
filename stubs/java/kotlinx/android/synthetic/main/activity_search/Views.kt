// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_search: only the views this app uses.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.searchView: SearchView get() = findViewById(R.id.searchView)
val Activity.search_recycler_view: RecyclerView get() = findViewById(R.id.search_recycler_view)
val Activity.recent_popular_adapter: RecyclerView get() = findViewById(R.id.recent_popular_adapter)
val Activity.empty_search_results: TextView get() = findViewById(R.id.empty_search_results)
val Activity.initialView: LinearLayout get() = findViewById(R.id.initialView)
val Activity.noResultsFound: TextView get() = findViewById(R.id.noResultsFound)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.noInternetView: NoInternetConnectionView get() = findViewById(R.id.noInternetView)
