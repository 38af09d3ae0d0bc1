/*
 * Resets an account password from a token delivered in the launch intent. onCreate injects
 * dependencies, passes the token to the view model, draws the Compose screen, then collects
 * one-shot events from the view model. A success event queues a snackbar and restarts
 * MainActivity. An error event shows an error snackbar in place.
 */
package com.fenrenex.app.features.account.resetpassword.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.applyTransitionFromIntent
import com.fenrenex.app.R
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import app.common.enableEdgeToEdgeWithMode
import di.Injector
import app.resetpassword.ResetPasswordError
import javax.inject.Inject
import kotlinx.coroutines.launch
import resetpasswordscreen.ResetPasswordScreen
import resetpasswordscreen.ResetPasswordViewModelFactory
import resetpasswordscreen.AlreadyLoggedInDialog
import app.theme.FenrenexTheme

class ResetPasswordActivity : BaseActivity() {

    companion object {
        /**
         * The token goes under "KEY_TOKEN", the same key getToken reads, so starting the activity
         * through this method keeps onCreate from throwing.
         */
        fun createIntent(context: Context, token: String): Intent =
            Intent(context, ResetPasswordActivity::class.java)
                .putExtra("KEY_TOKEN", token)
    }

    @Inject
    lateinit var viewModelFactory: ResetPasswordViewModelFactory

    /**
     * Lazy, so the lateinit factory is first read after inject in onCreate; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel: ResetPasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ResetPasswordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode()
        super.onCreate(savedInstanceState)
        // Must run before setToken on the next line, because that first use of viewModel builds it
        // from the injected factory.
        Injector.component(this).inject(this)

        viewModel.setToken(getToken())

        setupUi()

        applyTransitionFromIntent(intent)
    }

    private fun getToken(): String {
        return intent?.getStringExtra("KEY_TOKEN")
            ?: throw IllegalStateException("Token parameters missing. Please only start this Activity using its static 'start' method")
    }

    private fun setupUi() {
        setContent {
            FenrenexTheme(darkTheme = true) {
                Box(contentAlignment = Alignment.Center) {
                    ResetPasswordScreen(viewModel, ::finish)
                    // The dialog sits over the screen in the same centered Box; either one closes
                    // the activity through finish.
                    if (viewModel.hasToken.value) {
                        AlreadyLoggedInDialog(::finish)
                    }
                }
            }
        }
        // Runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
        lifecycleScope.launch { collectUiState() }
    }

    private fun showSuccess() {
        // Deferred rather than shown here, because launchClearTask starts MainActivity, which is
        // where the snackbar can appear later.
        SnackbarCoordinator.deferSnackbar(FenrenexSnackbar(SnackbarType.Success, getString(R.string.reset_password_success), -1))
        MainActivity.launchClearTask(this)
    }

    // Handles every event only once, even if it is emitted again
    private suspend fun collectUiState() {
        viewModel
            .eventFlow
            .collect { state ->
                if (state.consume()) {
                    // The when is exhaustive over the sealed UiState; Idle counts as success.
                    when (state) {
                        is UiState.Idle -> showSuccess()
                        is UiState.ShowError -> showError(state.error)
                    }
                }
            }
    }

    private fun showError(error: ResetPasswordError) {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getString(error.messageResId))
    }

}
