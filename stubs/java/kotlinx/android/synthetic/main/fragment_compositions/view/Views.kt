// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_compositions: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_compositions.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.ui.view.NoInternetConnectionView

val View.compositions_list: RecyclerView get() = findViewById(R.id.compositions_list)
val View.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
