// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_about: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_about.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.features.browse.category.presentation.page.concerts.NoConcertView

val View.latest_releases_title: TextView get() = findViewById(R.id.latest_releases_title)
val View.latest_releases_items: RecyclerView get() = findViewById(R.id.latest_releases_items)
val View.featured_on_title: TextView get() = findViewById(R.id.featured_on_title)
val View.featured_on_items: RecyclerView get() = findViewById(R.id.featured_on_items)
val View.recommended_albums_title: TextView get() = findViewById(R.id.recommended_albums_title)
val View.recommended_albums_items: RecyclerView get() = findViewById(R.id.recommended_albums_items)
val View.concerts_subtitle: TextView get() = findViewById(R.id.concerts_subtitle)
val View.view_all_concerts: TextView get() = findViewById(R.id.view_all_concerts)
val View.concerts_items: RecyclerView get() = findViewById(R.id.concerts_items)
val View.no_concerts: NoConcertView get() = findViewById(R.id.no_concerts)
