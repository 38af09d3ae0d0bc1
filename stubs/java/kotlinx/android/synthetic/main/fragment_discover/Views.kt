// Stand-in for the views that the Kotlin Android Extensions plugin (dropped from Kotlin) made from layout fragment_discover: only the views this app uses.
package kotlinx.android.synthetic.main.fragment_discover

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.OnboardingMessageView

val Fragment.onboarding_message_view: OnboardingMessageView get() = requireView().findViewById(R.id.onboarding_message_view)
val Fragment.discover_feed: RecyclerView get() = requireView().findViewById(R.id.discover_feed)
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
val Fragment.view_no_internet: NoInternetConnectionView get() = requireView().findViewById(R.id.view_no_internet)
