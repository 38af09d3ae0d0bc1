package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenrenex.app.R

/** View binding of force_upgrade (the layout its name stands for): the root wrapper and the views the screen fills. */
class ForceUpgradeBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val wrapperForceUpgrade: LinearLayout = rootView
    val forceUpgradeImage: ImageView = rootView.findViewById(R.id.forceUpgradeImage)
    val forceUpgradeTitle: TextView = rootView.findViewById(R.id.forceUpgradeTitle)
    val forceUpgradeDescription: TextView = rootView.findViewById(R.id.forceUpgradeDescription)
    val forceUpgradeButton: Button = rootView.findViewById(R.id.forceUpgradeButton)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ForceUpgradeBinding(inflater.inflate(R.layout.force_upgrade, null) as LinearLayout)
    }
}
