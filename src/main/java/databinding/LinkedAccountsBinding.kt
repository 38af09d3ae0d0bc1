package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.fenrenex.app.R

/** View binding of activity_linked_accounts: a toggle, icon and account name per social provider. */
class LinkedAccountsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val wrapperLinkedAccounts: LinearLayout = rootView
    val facebookIcon: ImageView = rootView.findViewById(R.id.facebook_image)
    val facebookAccountText: TextView = rootView.findViewById(R.id.facebook_account_name)
    val facebookToggle: SwitchCompat = rootView.findViewById(R.id.facebook_linked_switch)
    val googleIcon: ImageView = rootView.findViewById(R.id.google_image)
    val googleAccountText: TextView = rootView.findViewById(R.id.google_account_name)
    val googleToggle: SwitchCompat = rootView.findViewById(R.id.google_linked_switch)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            LinkedAccountsBinding(inflater.inflate(R.layout.activity_linked_accounts, null) as LinearLayout)
    }
}
