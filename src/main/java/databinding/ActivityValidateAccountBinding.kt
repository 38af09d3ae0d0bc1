package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenrenex.app.R

/** View binding of activity_validate_account: the password step of a social sign-in. */
class ActivityValidateAccountBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val wrapperValidateAccount: LinearLayout = rootView
    val emailText: TextView = rootView.findViewById(R.id.email)
    val passwordInput: EditText = rootView.findViewById(R.id.password)
    val submitButton: Button = rootView.findViewById(R.id.validate_btn)
    val backLink: TextView = rootView.findViewById(R.id.forgot_password)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityValidateAccountBinding(inflater.inflate(R.layout.activity_validate_account, null) as LinearLayout)
    }
}
