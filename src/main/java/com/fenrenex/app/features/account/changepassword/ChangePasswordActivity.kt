/*
 * Shows one password field and a submit button that let the user set or change their account
 * password. Length is checked locally in two places: live on each text change, and again on
 * submit, where only passwords of eight or more characters reach the injected presenter. The
 * presenter drives the screen back through the View callbacks for loading, button state, success
 * and errors. It must be attached after injection in onCreate and detached in onDestroy.
 */
package com.fenrenex.app.features.account.changepassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NavUtils
import app.base.BaseActivity
import com.fenrenex.app.R
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.network.errors.RetrofitException
import app.ui.binding.TextFormBinding
import di.Injector
import javax.inject.Inject
import app.common.SystemBarsHelper.enableEdgeToEdge
import app.common.applyWindowInsetsPadding
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable

class ChangePasswordActivity : BaseActivity(), ChangePasswordPresenter.View {

    @Inject
    lateinit var changePasswordPresenter: ChangePasswordPresenter

    private lateinit var binding: TextFormBinding

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the container's inset padding below
        // keeps the form clear of the system bars.
        enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter is used below, because the lateinit field is
        // unset until then.
        Injector.component(this).inject(this)
        binding = TextFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this@ChangePasswordActivity) }

        binding.container.applyWindowInsetsPadding()

        bindPasswordField()
        changePasswordPresenter.attachView(this)

        val intent: Intent? = getIntent()
        // A missing intent, missing extras or absent key all count as false, so the screen then
        // offers to set a first password.
        val isPasswordSet: Boolean = intent?.extras?.getBoolean("IS_PASSWORD_SET") ?: false

        if (isPasswordSet) {
            binding.statusText.text = getString(R.string.password_already_set)
            binding.button.text = getString(R.string.change_password_button_text)
        } else {
            binding.statusText.text = getString(R.string.set_password)
            binding.button.text = getString(R.string.set_password)
        }

        binding.button.setOnClickListener {
            // Same eight-character rule as the live check: a 7-character input shows both the
            // inline error and a snackbar, while an 8-character one clears the error and is
            // submitted.
            if (binding.inputField.text.toString().length >= 8) {
                clearPasswordError()
                changePasswordPresenter.changePassword(binding.inputField.text.toString())
            } else {
                showPasswordTooShortError()
                showShortPasswordError()
            }
        }
    }

    // Re-validates the password length on every non-empty text change.
    private fun bindPasswordField() {
        // Empty text is filtered out, so a blank field never shows the too-short error; an entry
        // of 1 to 7 characters shows it, and 8 or more clears it.
        disposable = RxTextView.textChangeEvents(binding.inputField)
            .filter { event ->
                event.text().length > 0
            }
            .subscribe {
                if (binding.inputField.text.toString().length >= 8) {
                    clearPasswordError()
                } else {
                    showPasswordTooShortError()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the text-change subscription, and detaching cancels any in-flight
        // presenter request so its callbacks never reach this finished screen.
        disposable?.dispose()
        changePasswordPresenter.detachView()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onPasswordChanged() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Info, getString(R.string.change_password_success))
        finish()
        binding.toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this@ChangePasswordActivity) }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            binding.button.alpha = 1f
            binding.button.isEnabled = true
            binding.button.isClickable = true
        } else {
            // The disabled state is dimmed to half opacity as well as made non-clickable.
            binding.button.alpha = .5f
            binding.button.isEnabled = false
            binding.button.isClickable = false
        }
    }

    override fun clearPasswordError() {
        binding.inputLayout.isErrorEnabled = false
    }

    fun showPasswordTooShortError() {
        binding.inputLayout.error = getString(R.string.password_too_short_error)
    }

    private fun showShortPasswordError() {
        SnackbarCoordinator.displaySnackBar(
            SnackbarType.Error,
            getString(R.string.password_too_short_snackbar)
        )
    }

    override fun onError(retrofitException: RetrofitException?) {
        // A null exception shows no snackbar.
        retrofitException?.let {
            SnackbarCoordinator.displaySnackBar(
                SnackbarType.Error,
                it.getDisplayMessage(this)
            )
        }
    }
}
