// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout collection_limit_dialog: only the views this app uses.
package kotlinx.android.synthetic.main.collection_limit_dialog.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R

val View.closeButton: ImageView get() = findViewById(R.id.closeButton)
val View.title: TextView get() = findViewById(R.id.title)
val View.description: TextView get() = findViewById(R.id.description)
val View.imagesRecyclerView: RecyclerView get() = findViewById(R.id.imagesRecyclerView)
val View.learnMoreButton: Button get() = findViewById(R.id.learnMoreButton)
val View.viewCollectionButton: Button get() = findViewById(R.id.viewCollectionButton)
