// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_collection: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_collection

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.features.collection.CollectionCategoryView
import com.fenrenex.app.features.collection.MessageView

val Fragment.settings: ImageView get() = requireView().findViewById(R.id.settings)
val Fragment.message_view: MessageView get() = requireView().findViewById(R.id.message_view)
val Fragment.category_tracks: CollectionCategoryView get() = requireView().findViewById(R.id.category_tracks)
val Fragment.category_recordings: CollectionCategoryView get() = requireView().findViewById(R.id.category_recordings)
val Fragment.category_albums: CollectionCategoryView get() = requireView().findViewById(R.id.category_albums)
val Fragment.category_playlists: CollectionCategoryView get() = requireView().findViewById(R.id.category_playlists)
val Fragment.collections_group: LinearLayout get() = requireView().findViewById(R.id.collections_group)
val Fragment.collections_subscribe_button: Button get() = requireView().findViewById(R.id.collections_subscribe_button)
val Fragment.recently_played_title: TextView get() = requireView().findViewById(R.id.recently_played_title)
val Fragment.recently_played_items: RecyclerView get() = requireView().findViewById(R.id.recently_played_items)
