// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_promo_screen: only the views this app uses.
package kotlinx.android.synthetic.main.activity_promo_screen

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R

val Activity.close_btn: ImageView get() = findViewById(R.id.close_btn)
val Activity.logo: ImageView get() = findViewById(R.id.logo)
val Activity.phone_logo: ImageView get() = findViewById(R.id.phone_logo)
val Activity.promo_title: TextView get() = findViewById(R.id.promo_title)
val Activity.promo_subtitle: TextView get() = findViewById(R.id.promo_subtitle)
val Activity.price_detail: TextView get() = findViewById(R.id.price_detail)
val Activity.getstarted_btn: Button get() = findViewById(R.id.getstarted_btn)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
