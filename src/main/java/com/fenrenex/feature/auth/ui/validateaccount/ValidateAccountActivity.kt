/*
 * Collects a password for an account reached through a social sign-in and passes it to
 * ValidateAccountPresenter, along with the access token and provider taken from the launching
 * intent. onCreate injects dependencies, inflates the binding, reads the extras and attaches
 * itself as the presenter's view. The submit button and the keyboard Go action both lead to
 * submitAccountValidation. The presenter then drives the screen through the view callbacks: it
 * toggles progress and input state, shows errors in a snackbar, or opens the pending deeplink.
 */
package com.fenrenex.feature.auth.ui.validateaccount

import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import auth.R
import app.base.BaseActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import ui.UiEntryPointProvider
import com.fenrenex.feature.auth.ui.validateaccount.ValidateAccountPresenter.ValidateAccountView
import com.fenrenex.network.errors.RetrofitException
import app.common.applyWindowInsetsPadding
import app.common.enableEdgeToEdgeWithMode
import databinding.ActivityValidateAccountBinding
import links.DeeplinkHandler
import links.Navigator
import io.reactivex.disposables.Disposable

class ValidateAccountActivity : BaseActivity(), ValidateAccountView {
    lateinit var validateAccountPresenter: ValidateAccountPresenter
    lateinit var deeplinkOpener: DeeplinkHandler
    lateinit var appNavigator: Navigator

    private var disposable: Disposable? = null
    private var accessToken: String? = null
    private var userEmail: String? = null
    /**
     * Set from the SOCIAL_AUTH_SOURCE extra in onCreate and read by the presenter after a
     * successful login to decide whether analytics events are sent.
     */
    override var socialAuthSource: String? = null

    private lateinit var binding: ActivityValidateAccountBinding

    private fun navigateBack() {
        appNavigator.attach(this)
    }

    private fun submitAccountValidation() {
        // Without a provider, an error snackbar is shown. With a provider but no token, the call
        // returns silently and no message appears.
        if (socialAuthSource != null) {
            accessToken?.let { token ->
                validateAccountPresenter.loginWithSocial(socialAuthSource!!, token, binding.passwordInput.text.toString())
            }
        } else {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getString(R.string.generic_error))
        }
    }

    private fun handleEditorAction(actionId: Int): Boolean {
        // Only the Go action submits and consumes the event. Any other action returns false, so
        // the default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitAccountValidation()
            return true
        }
        return false
    }

    override fun setPasswordEnabled(enabled: Boolean) {
        binding.passwordInput.isEnabled = enabled
    }

    override fun onError(e: RetrofitException?) {
        if (e != null) {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, e.getDisplayMessage(this))
        }
    }

    override fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    override fun navigateToDeeplink() {
        deeplinkOpener.tryOpenDeeplink(this, true, true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode()

        super.onCreate(savedInstanceState)

        (applicationContext as UiEntryPointProvider).uiEntryPoint(applicationContext)
            .inject(this)
        // Injection must already have run here, because the presenter and navigators are lateinit
        // and are used below. The binding must exist before attachView, since every view callback
        // writes through it.
        binding = ActivityValidateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set in code so the field is masked whatever the layout declares.
        binding.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()

        binding.wrapperValidateAccount.applyWindowInsetsPadding()

        accessToken = intent?.extras?.getString("ACCESS_TOKEN")
        userEmail = intent?.extras?.getString("USER_EMAIL")
        // Attaching before socialAuthSource is assigned is harmless, because the presenter reads
        // it only after a login completes.
        validateAccountPresenter.attachView(this)
        socialAuthSource = intent?.extras?.getString("SOCIAL_AUTH_SOURCE")
        binding.emailText.setText(userEmail)
        binding.submitButton.setOnClickListener {
            submitAccountValidation()
        }
        // The string resource holds HTML markup, rendered here in legacy mode into styled text.
        binding.backLink.text = Html.fromHtml(getString(R.string.validate_account_back_link), Html.FROM_HTML_MODE_LEGACY)
        binding.backLink.setOnClickListener {
            navigateBack()
        }
        binding.passwordInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            handleEditorAction(actionId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        // Detaching clears the presenter's subscriptions, so a login that finishes after
        // destruction does not reach the view.
        validateAccountPresenter.detachView()
    }

    companion object
}
