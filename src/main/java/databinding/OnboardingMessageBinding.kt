package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenrenex.app.R

/** View binding of onboarding_message, a merge layout inflated into its parent view. */
class OnboardingMessageBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    val onboardingMessageTitle: TextView = rootView.findViewById(R.id.onboarding_message_title)
    val onboardingMessageDescription: TextView = rootView.findViewById(R.id.onboarding_message_description)
    val onboardingMessageButton: Button = rootView.findViewById(R.id.onboarding_message_button)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): OnboardingMessageBinding {
            inflater.inflate(R.layout.onboarding_message, parent)
            return OnboardingMessageBinding(parent)
        }
    }
}
