// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_browse: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_browse.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R

val View.search: TextView get() = findViewById(R.id.search)
val View.composers_view_all: TextView get() = findViewById(R.id.composers_view_all)
val View.composersView: RecyclerView get() = findViewById(R.id.composersView)
val View.conductors_view_all: TextView get() = findViewById(R.id.conductors_view_all)
val View.conductorsView: RecyclerView get() = findViewById(R.id.conductorsView)
val View.soloists_view_all: TextView get() = findViewById(R.id.soloists_view_all)
val View.soloistsView: RecyclerView get() = findViewById(R.id.soloistsView)
val View.ensembles_view_all: TextView get() = findViewById(R.id.ensembles_view_all)
val View.ensemblesView: RecyclerView get() = findViewById(R.id.ensemblesView)
val View.instruments_view_all: TextView get() = findViewById(R.id.instruments_view_all)
val View.instrumentsView: RecyclerView get() = findViewById(R.id.instrumentsView)
val View.epochs_view_all: TextView get() = findViewById(R.id.epochs_view_all)
val View.epochsView: RecyclerView get() = findViewById(R.id.epochsView)
val View.genres_view_all: TextView get() = findViewById(R.id.genres_view_all)
val View.genresView: RecyclerView get() = findViewById(R.id.genresView)
