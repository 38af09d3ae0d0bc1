// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout list_item_piece: only the views this app uses.
package kotlinx.android.synthetic.main.list_item_piece.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.ui.view.play_button.PlayButton

val View.root: LinearLayout get() = findViewById(R.id.root)
val View.piece_title: TextView get() = findViewById(R.id.piece_title)
val View.work_part: TextView get() = findViewById(R.id.work_part)
val View.play_button: PlayButton get() = findViewById(R.id.play_button)
val View.downloadStatus: ImageView get() = findViewById(R.id.downloadStatus)
