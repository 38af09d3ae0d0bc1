package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.fenrenex.app.R
import com.fenrenex.app.ui.view.MoodView
import com.fenrenex.feature.shared.ui.views.OnboardingMessageView

/** View binding of moods_fragment: the views the moods screen reads. */
class MoodsFragmentBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val moodView: MoodView = rootView.findViewById(R.id.mood_view)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    val btnAccessibilityMode: ImageButton = rootView.findViewById(R.id.btnAccessibilityMode)
    val onboardingMessageView: OnboardingMessageView = rootView.findViewById(R.id.onboardingMessageView)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = MoodsFragmentBinding(view as FrameLayout)
    }
}
