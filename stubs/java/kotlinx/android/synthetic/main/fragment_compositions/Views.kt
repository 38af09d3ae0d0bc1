// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_compositions: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_compositions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.ui.view.NoInternetConnectionView

val Fragment.compositions_list: RecyclerView get() = requireView().findViewById(R.id.compositions_list)
val Fragment.view_no_internet: NoInternetConnectionView get() = requireView().findViewById(R.id.view_no_internet)
