/*
 * Lets a user request a password reset by typing an email address, which is checked on the device
 * before it is handed to the injected presenter. onCreate injects dependencies, sets up the layout
 * and toolbar, starts a live check on the email field and binds itself as the presenter's view.
 * Once bound, the presenter can switch the progress indicator, the field and the button while a
 * request runs. The same email pattern check runs on each non-empty text change and on each button
 * press, but only a press shows a toast or sends the request. onDestroy disposes the watcher and
 * unbinds the presenter, which drops pending requests.
 */
package com.fenrenex.app.account.forgotpassword

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_forgot_password.*
import javax.inject.Inject

class ForgotPasswordActivity : AppCompatActivity(), ForgotPasswordPresenter.View {

    /**
     * Set by the inject call in onCreate, which must run before bindView or resetPassword is
     * called on it.
     */
    @Inject
    internal lateinit var forgotPasswordPresenter: ForgotPasswordPresenter
    /**
     * Kept so onDestroy can stop the text-change subscription that watchEmailField creates.
     */
    var emailFieldWatcher: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
        setContentView(R.layout.activity_forgot_password)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener {
            NavUtils.navigateUpFromSameTask(this@ForgotPasswordActivity)
        }
        // Runs after setContentView, so the email view that the watcher subscribes to already
        // exists.
        watchEmailField()
        forgotPasswordPresenter.bindView(this)

        reset_password_btn.setOnClickListener {
            if (!TextUtils.isEmpty(email.text.toString()) && Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()) {
                hideInvalidEmailError()
                forgotPasswordPresenter.resetPassword(email.text.toString())
            }
            else {
                showInvalidEmailError()
                showInvalidEmailErrorToast()
            }
        }
        // Turns error display on with no message, so later calls that set or clear the error
        // change only the text.
        input_layout_email.isErrorEnabled = true
        input_layout_email.error = null
    }

    private fun watchEmailField() {
        emailFieldWatcher = RxTextView
                .textChanges(email)
                .filter { it.isNotEmpty() }
                .subscribe {
                    if (!TextUtils.isEmpty(email.text.toString()) && Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches())
                        hideInvalidEmailError()
                    else
                        showInvalidEmailError()
                }
    }

    override fun progress(show: Boolean) {
        if (show) {
            progress.visibility = View.VISIBLE
    } else {
            progress.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        emailFieldWatcher!!.dispose()
        forgotPasswordPresenter.unbindView()
    }

    override fun enableEmailField(enable: Boolean) {
        email.isEnabled = enable
    }

    override fun enableResetPassword(enabled: Boolean) {
        val resetPasswordButton = reset_password_btn
        if (enabled) {
            resetPasswordButton.alpha = 1.0f
            resetPasswordButton.isEnabled = true
            resetPasswordButton.isClickable = true
        } else {
            // While disabled, the button is also dimmed to half opacity, so it looks inactive
            // during a request.
            resetPasswordButton.alpha = 0.5f
            resetPasswordButton.isEnabled = false
            resetPasswordButton.isClickable = false
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this), Toast.LENGTH_SHORT)
    }

    override fun showSuccess() {
        // The toast is shown before finish closes the screen.
        showInfoToast(this, getString(R.string.password_reset_checkmail), Toast.LENGTH_SHORT)
        finish()
        toolbar.setNavigationOnClickListener {
            NavUtils.navigateUpFromSameTask(this@ForgotPasswordActivity)
        }
    }

    override fun showInvalidEmailError() {
        input_layout_email.error = getString(R.string.login_error_invalid_email)
    }

    private fun showInvalidEmailErrorToast() {
        showErrorToast(this, getString(R.string.not_valid_user_credentials_error), Toast.LENGTH_SHORT)
    }

    override fun hideInvalidEmailError() {
        input_layout_email.error = null
    }
}
