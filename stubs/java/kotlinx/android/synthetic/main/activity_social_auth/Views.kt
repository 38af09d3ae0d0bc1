// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_social_auth: only the views this app uses.
package kotlinx.android.synthetic.main.activity_social_auth

import android.app.Activity
import android.widget.ProgressBar
import com.fenrenex.app.R

val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
