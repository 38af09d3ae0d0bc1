/*
 * A screen that asks for a password to validate an account reached through a social provider,
 * using an access token, an email and a provider name taken from the launching intent's extras.
 * Tapping validate, or pressing Go on the keyboard, hands the provider, the token and the typed
 * password to the injected ValidateAccountPresenter. The activity implements that presenter's View
 * callbacks for progress, enabling, errors and opening the main screen. The presenter is bound in
 * onCreate and unbound in onDestroy.
 */
package com.fenrenex.app.account.register.validateaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.account.forgotpassword.ForgotPasswordActivity
import com.fenrenex.app.deeplink.openDeepLinkOrMainActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.copyActionAndDataToNewIntent
import com.fenrenex.app.util.fromHtml
import com.fenrenex.app.util.showErrorToast
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_validate_account.*
import javax.inject.Inject

class ValidateAccountActivity : AppCompatActivity(), ValidateAccountPresenter.View {

    @Inject
    internal lateinit var validateAccountPresenter: ValidateAccountPresenter

    /**
     * Read from the SOCIAL_AUTH_SOURCE extra; it stays null when the extra is absent, and then
     * validation only shows a generic error.
     */
    override var socialProvider: String? = null

    private var accessToken: String? = null
    private var userEmail: String? = null
    private var passwordFieldWatcher: Disposable? = null

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(activity.copyActionAndDataToNewIntent(ValidateAccountActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before bindView and any other presenter use, since the presenter field is
        // lateinit.
        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_validate_account)

        // Sets hidden-password input in code, and the transformation method masks the typed
        // characters.
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.transformationMethod = PasswordTransformationMethod()
        accessToken = intent?.extras?.getString("ACCESS_TOKEN")
        userEmail = intent?.extras?.getString("USER_EMAIL")
        validateAccountPresenter.bindView(this)
        socialProvider = intent?.extras?.getString("SOCIAL_AUTH_SOURCE")

        email.text = userEmail

        validate_btn.setOnClickListener { logInWithPassword() }

        forgot_password.text = getString(R.string.forgot_your_password).fromHtml()
        forgot_password.setOnClickListener { forgotPassword() }
        password.setOnEditorActionListener { _, actionId, _ -> onPasswordEditorAction(actionId) }
    }

    override fun onDestroy() {
        super.onDestroy()
        passwordFieldWatcher?.dispose()
        validateAccountPresenter.unbindView()
    }

    private fun logInWithPassword() {
        // With no provider a generic toast appears; with a provider but no access token the press
        // does nothing.
        if (socialProvider != null) {
            accessToken?.let {
                validateAccountPresenter.validateAccount(socialProvider!!, it, password.text.toString())
            }
        } else {
            showErrorToast(this, getString(R.string.error_generic))
        }
    }

    private fun onPasswordEditorAction(actionId: Int): Boolean {
        // Only the Go action triggers validation and consumes the event; other actions return
        // false so default handling continues.
        return when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                logInWithPassword()
                true
            }
            else -> false
        }
    }

    override fun progress(show: Boolean) {
        if (show) {
            // GONE rather than INVISIBLE, so the hidden spinner takes up no layout space.
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }

    override fun enableValidate(enable: Boolean) {
        validate_btn.isEnabled = enable
    }

    override fun enableTextFields(enable: Boolean) {
        // Only the password field is toggled, because the email is set as fixed text in onCreate.
        password.isEnabled = enable
    }

    override fun showError(error: RetrofitException) {
        // The exception builds its display message from this context, and that message is shown as
        // a toast.
        val message = error.getDisplayMessage(this)
        showErrorToast(this, message)
    }

    private fun forgotPassword() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    override fun startMainActivity() {
        openDeepLinkOrMainActivity(this, true)
    }
}
