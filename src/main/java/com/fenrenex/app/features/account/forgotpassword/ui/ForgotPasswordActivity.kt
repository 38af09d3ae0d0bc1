/*
 * Hosts the forgot-password flow: onCreate injects dependencies, draws the Compose screen backed
 * by a lazily built ViewModel, and collects that ViewModel's events on the lifecycle scope. Each
 * event is consumed once, so one that was already handled shows nothing. Errors show a snackbar at
 * once. Success defers its snackbar and closes the screen. The companion launch helper starts this
 * activity from another one.
 */
package com.fenrenex.app.features.account.forgotpassword.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.base.BaseActivity
import app.base.applyTransitionFromIntent
import app.base.startActivityWithTransition
import app.common.Theme
import app.common.enableEdgeToEdgeWithMode
import di.Injector
import com.fenrenex.app.forgotpassword.domain.ForgotPasswordError
import com.fenrenex.app.forgotpassword.domain.ForgotPasswordSuccess
import app.forgotpassword.ui.ForgotPasswordScreen
import app.forgotpassword.ui.ForgotPasswordViewModelFactory
import com.fenrenex.core.shared.copyActionAndDataToNewIntent
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import app.theme.FenrenexTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

class ForgotPasswordActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ForgotPasswordViewModelFactory
    /**
     * Lazy so the first read happens after onCreate has injected viewModelFactory; reading it
     * earlier would hit the uninitialized lateinit property.
     */
    private val viewModel: ForgotPasswordViewModel by lazy { createViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode(Theme.DARK)
        super.onCreate(savedInstanceState)
        // Must run before setupUi, because the Compose content reads viewModel, which needs the
        // injected factory.
        Injector.component(this).inject(this)
        setupUi()
        applyTransitionFromIntent(intent)
    }

    private fun setupUi() {
        setContent {
            FenrenexTheme(true) {
                ForgotPasswordScreen(viewModel, ::finish)
            }
        }
        // Collection is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { collectEvents() }
    }

    private suspend fun collectEvents() {
        // consume() returns false for an event already handled, so a repeated delivery is skipped
        // rather than shown twice.
        viewModel.events.collect { event ->
            if (!event.consume()) return@collect
            when (event) {
                is ConsumableEvent.ShowError -> showErrorSnackbar(event.error)
                is ConsumableEvent.ShowSuccess -> showSuccessSnackbar(event.result)
            }
        }
    }

    private fun showErrorSnackbar(error: ForgotPasswordError) {
        val msg = getString(error.messageRes)
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, msg)
    }

    private fun showSuccessSnackbar(result: ForgotPasswordSuccess) {
        val msg = getString(result.messageRes)
        val successMsg = FenrenexSnackbar(SnackbarType.Success, msg, Snackbar.LENGTH_SHORT)
        // Deferred rather than displayed here, since finish() closes this screen right after.
        SnackbarCoordinator.deferSnackbar(successMsg)
        finish()
    }

    companion object {

        fun launch(activity: Activity, requestCode: Int) {
            val intent = activity.copyActionAndDataToNewIntent(ForgotPasswordActivity::class.java)
            // With CLEAR_TOP, an existing instance in the task has the activities above it cleared
            // and, being SINGLE_TOP, receives the intent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityWithTransition(intent, requestCode)
        }

        /**
         * ViewModelProvider keeps one ViewModel per activity across configuration changes, with
         * the injected factory building it.
         */
        private fun ForgotPasswordActivity.createViewModel(activity: ForgotPasswordActivity) =
            ViewModelProvider(activity, activity.viewModelFactory).get(ForgotPasswordViewModel::class.java)
    }
}
