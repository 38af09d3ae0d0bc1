/*
 * Shows a form that sets or changes the account password, with labels picked by the
 * IS_PASSWORD_SET intent extra, and serves as the presenter's View. onCreate injects dependencies
 * and inflates the layout first, since every later step uses them. It then starts a live length
 * check on the field, binds to the presenter and wires the submit button. A password of at least 8
 * characters clears the inline error and is passed to the presenter. The presenter then drives
 * progress, button state, success and errors through the View callbacks, and onDestroy disposes
 * the watcher and unbinds.
 */
package com.fenrenex.app.account.changepassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import com.google.android.material.textfield.TextInputLayout
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChangePasswordActivity : AppCompatActivity(), ChangePasswordPresenter.View {

    @Inject
    internal lateinit var changePasswordPresenter: ChangePasswordPresenter
    private var passwordFieldWatcher: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before changePasswordPresenter is read below, because reading an
        // unset lateinit property throws.
        createViewComponent().inject(this)
        // The layout must be inflated before any view reference such as toolbar or password is
        // touched.
        setContentView(R.layout.activity_change_password)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener {
            NavUtils.navigateUpFromSameTask(this)
        }

        watchPasswordField()

        changePasswordPresenter.bindView(this)

        // A missing intent, missing extras or missing key all give false, so the screen shows the
        // "add password" labels.
        val isPasswordSet = intent?.extras?.getBoolean("IS_PASSWORD_SET") ?: false
        if (isPasswordSet) {
            toolbar_title.text = getString(R.string.change_password_appbar_title)
            change_password_btn.text = getString(R.string.change_password)
        } else {
            toolbar_title.text = getString(R.string.add_password)
            change_password_btn.text = getString(R.string.add_password)
        }

        change_password_btn.setOnClickListener {

            // A password of exactly 8 characters passes. One of 7 characters shows the inline
            // error and a toast and sends no request.
            if (password.text.toString().length >= 8) {
                hidePasswordLengthInvalid()
                changePasswordPresenter.changePassword(password.text.toString())
            } else {
                showPasswordLengthInvalid()
                showPasswordNotValidToast()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        passwordFieldWatcher?.dispose()
        changePasswordPresenter.unbindView()
    }

    private fun watchPasswordField() {
        // Empty text is filtered out, so an empty field never shows the length error. This
        // includes the current text that RxBinding emits when the subscription starts.
        passwordFieldWatcher = RxTextView.textChanges(password)
            .filter { it.isNotEmpty() }
            .subscribe {
                if (password.text.toString().length >= 8) {
                    hidePasswordLengthInvalid()
                } else {
                    showPasswordLengthInvalid()
                }
            }
    }

    override fun progress(show: Boolean) {
        if (show) progress.visibility = View.VISIBLE
        else progress.visibility = View.GONE
    }

    override fun enableChangePasswordButton(enable: Boolean) {
        if (enable) {
            change_password_btn.alpha = 1f
            change_password_btn.isEnabled = true
            change_password_btn.isClickable = true
        } else {
            // The disabled state is also dimmed to half opacity as a visual cue.
            change_password_btn.alpha = 0.5f
            change_password_btn.isEnabled = false
            change_password_btn.isClickable = false
        }
    }

    override fun showPasswordLengthInvalid() {
        password_input_layout.error = getString(R.string.login_error_password_too_short)
    }

    private fun showPasswordNotValidToast() {
        showErrorToast(this, getString(R.string.not_valid_user_credentials_error))
    }

    override fun hidePasswordLengthInvalid() {
        // Disabling the error hides the message and the layout's error state together.
        password_input_layout.isErrorEnabled = false
    }

    override fun showSuccess() {
        showInfoToast(this, getString(R.string.password_change_success))
        // The screen closes after the success toast.
        finish()
        toolbar.setNavigationOnClickListener {
            NavUtils.navigateUpFromSameTask(this)
        }
    }

    override fun showError(error: RetrofitException) {
        // The toast text comes from the exception's getDisplayMessage.
        showErrorToast(this, error.getDisplayMessage(this))
    }
}
