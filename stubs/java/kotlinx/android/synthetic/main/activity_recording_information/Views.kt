// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout activity_recording_information: only the views this app uses.
package kotlinx.android.synthetic.main.activity_recording_information

import android.app.Activity
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.scroll_view: ScrollView get() = findViewById(R.id.scroll_view)
val Activity.composer: TextView get() = findViewById(R.id.composer)
val Activity.composition: TextView get() = findViewById(R.id.composition)
val Activity.conductorLabel: TextView get() = findViewById(R.id.conductorLabel)
val Activity.conductor: TextView get() = findViewById(R.id.conductor)
val Activity.soloistsLabel: TextView get() = findViewById(R.id.soloistsLabel)
val Activity.soloists: TextView get() = findViewById(R.id.soloists)
val Activity.ensembleLabel: TextView get() = findViewById(R.id.ensembleLabel)
val Activity.ensemble: TextView get() = findViewById(R.id.ensemble)
val Activity.recordingDateLabel: TextView get() = findViewById(R.id.recordingDateLabel)
val Activity.recordingDate: TextView get() = findViewById(R.id.recordingDate)
val Activity.recordingVenueLabel: TextView get() = findViewById(R.id.recordingVenueLabel)
val Activity.recordingVenue: TextView get() = findViewById(R.id.recordingVenue)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.view_no_internet: NoInternetConnectionView get() = findViewById(R.id.view_no_internet)
