// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_albums: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_albums

import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView

val Fragment.sortBySpinner: Spinner get() = requireView().findViewById(R.id.sortBySpinner)
val Fragment.albumsView: RecyclerView get() = requireView().findViewById(R.id.albumsView)
val Fragment.viewNoInternet: NoInternetConnectionView get() = requireView().findViewById(R.id.viewNoInternet)
