/*
 * Screen that asks for a password to validate an account reached through a social provider.
 * onCreate reads the access token, email and provider name from the intent extras, shows the
 * email, and binds itself to ValidateAccountPresenter. The validate button and the keyboard's Go
 * action both send provider, token and typed password to validateAccount. The presenter reports
 * back through the View methods for progress, enabling controls, errors and opening the main
 * screen.
 */
package com.fenrenex.app.features.account.register.validateaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.deeplink.DeepLinkHelper
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.utils.copyActionAndDataToNewIntent
import com.fenrenex.app.features.account.forgotpassword.ForgotPasswordActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_validate_account.*

class ValidateAccountActivity : AppCompatActivity(), ValidateAccountPresenter.View {

    @Inject
    internal lateinit var validateAccountPresenter: ValidateAccountPresenter

    @Inject
    internal lateinit var deepLinkHelper: DeepLinkHelper

    private var accessToken: String? = null
    private var userEmail: String? = null
    private var passwordFieldWatcher: Disposable? = null
    private var socialProvider: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
        setContentView(R.layout.activity_validate_account)

        // The masked input type and the transformation keep the typed password hidden.
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.transformationMethod = PasswordTransformationMethod()

        // A missing extra leaves the field null, which logInWithPassword checks before validating.
        accessToken = intent?.extras?.getString("ACCESS_TOKEN")
        userEmail = intent?.extras?.getString("USER_EMAIL")

        validateAccountPresenter.bindView(this)
        socialProvider = intent?.extras?.getString("SOCIAL_AUTH_SOURCE")

        email.text = userEmail

        validate_btn.setOnClickListener {
            logInWithPassword()
        }

        forgot_password.text = getString(R.string.forgot_your_password).fromHtml()
        forgot_password.setOnClickListener {
            forgotPassword()
        }

        // The Go key submits exactly like the validate button.
        password.setOnEditorActionListener { _, actionId, _ -> onPasswordEditorAction(actionId) }
    }

    override fun onDestroy() {
        super.onDestroy()
        passwordFieldWatcher?.dispose()
        validateAccountPresenter.unbindView()
    }

    private fun logInWithPassword() {
        // With no provider the user sees a generic error toast; with a provider but no token
        // nothing happens.
        if (socialProvider != null) {
            if (accessToken != null) {
                validateAccountPresenter.validateAccount(socialProvider!!, accessToken!!, password.text.toString())
            }
        } else {
            showErrorToast(this, getString(R.string.error_generic))
        }
    }

    private fun onPasswordEditorAction(actionId: Int): Boolean {
        // Returning true consumes Go; any other action is left to the default editor handling.
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            logInWithPassword()
            true
        } else {
            false
        }
    }

    // Lets the presenter read the provider taken from the intent.
    override fun getSocialProvider(): String? = socialProvider

    override fun progress(show: Boolean) {
        if (show) {
            progress.visibility = View.VISIBLE
        } else {
            // GONE removes the spinner from the layout instead of leaving empty space.
            progress.visibility = View.GONE
        }
    }

    override fun enableValidate(enable: Boolean) {
        validate_btn.isEnabled = enable
    }

    override fun enableTextFields(enable: Boolean) {
        password.isEnabled = enable
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))

    }

    private fun forgotPassword() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    override fun startMainActivity() {
        // clearTop = true is passed so the helper opens the deep link or main screen with this
        // screen cleared.
        deepLinkHelper.openDeepLinkOrMainActivity(this, clearTop = true)
    }

    companion object {

        fun start(activity: Activity) {
            // No token, email or provider extras are added here, so onCreate gets them only if the
            // copied intent already carries them.
            val intent = copyActionAndDataToNewIntent(activity, ValidateAccountActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
