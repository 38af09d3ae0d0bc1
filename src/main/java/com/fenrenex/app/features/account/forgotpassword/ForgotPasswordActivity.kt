/*
 * Screen that takes an email address and asks the presenter to send a password reset for it. Setup
 * injects the presenter, wires up-navigation, starts a live email-format watcher and binds itself
 * as the presenter's view. The button click repeats the same format check before calling
 * resetPassword. The presenter then drives the progress bar, field and button state and the final
 * outcome through the View callbacks. onDestroy disposes the watcher and unbinds the presenter.
 */
package com.fenrenex.app.features.account.forgotpassword

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils

import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.jakewharton.rxbinding3.widget.textChangeEvents

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_forgot_password.*

import javax.inject.Inject

class ForgotPasswordActivity : AppCompatActivity(), ForgotPasswordPresenter.View {

    @Inject
    internal lateinit var forgotPasswordPresenter: ForgotPasswordPresenter

    var emailFieldWatcher: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView and the click listener, which read the lateinit
        // presenter.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_forgot_password)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

        watchEmailField()
        forgotPasswordPresenter.bindView(this)

        reset_password_btn.setOnClickListener{
            if (TextUtils.isEmpty(email.text.toString()) || !Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()) {
                showInvalidEmailError()
                // A rejected click shows both the inline field error and a toast, while the live
                // watcher only sets the inline error.
                showInvalidEmailErrorToast()
            } else {
                hideInvalidEmailError()
                forgotPasswordPresenter.resetPassword(email.text.toString())
            }
        }

        // Turning the error slot on and then setting it to null makes the field start with no
        // message shown.
        input_layout_email.isErrorEnabled = true
        input_layout_email.error = null
    }

    private fun watchEmailField() {
        emailFieldWatcher = email
            .textChangeEvents()
            .filter { it.text.isNotEmpty() }
            .subscribe {
                if (TextUtils.isEmpty(email.text.toString()) || !Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()) {
                    showInvalidEmailError()
                } else {
                    hideInvalidEmailError()
                }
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
        // Disposing ends the subscription on the email view's text changes.
        emailFieldWatcher!!.dispose()
        forgotPasswordPresenter.unbindView()
    }

    override fun enableEmailField(enable: Boolean) {
        email.isEnabled = enable
    }

    override fun enableResetPassword(enabled: Boolean) {
        if (enabled) {
            // Full opacity here and half opacity below give a visual cue that matches the enabled
            // state.
            reset_password_btn.alpha = 1.0f
            reset_password_btn.isEnabled = true
            reset_password_btn.isClickable = true
        } else {
            reset_password_btn.alpha = 0.5f
            reset_password_btn.isEnabled = false
            reset_password_btn.isClickable = false
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(error.getDisplayMessage(this), Toast.LENGTH_SHORT)
    }

    override fun showSuccess() {
        showInfoToast(getString(R.string.password_reset_checkmail), Toast.LENGTH_SHORT)
        // The screen closes right after the confirmation toast is queued.
        finish()
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }
    }

    override fun showInvalidEmailError() {
        input_layout_email.error = getString(R.string.login_error_invalid_email)
    }

    private fun showInvalidEmailErrorToast() {
        showErrorToast(getString(R.string.not_valid_user_credentials_error), Toast.LENGTH_SHORT)
    }

    override fun hideInvalidEmailError() {
        input_layout_email.error = null
    }
}
