// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout view_collection_category: only the views this app uses.
package kotlinx.android.synthetic.main.view_collection_category.view

import android.view.View
import android.widget.TextView
import com.fenrenex.app.R

val View.category_name: TextView get() = findViewById(R.id.category_name)
val View.category_item_count: TextView get() = findViewById(R.id.category_item_count)
