/*
 * Hosts the Compose login screen and reacts to the login view model's events. After injection,
 * onCreate sets the content and starts collecting events in lifecycleScope. An error event shows a
 * snackbar, a success event hands off to the deep-link opener, and a social event launches
 * SocialSignUpActivity through an activity-result launcher. The companion object builds the
 * intents that open this screen.
 */
package com.fenrenex.app.features.account.login

import io.reactivex.disposables.CompositeDisposable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.applyTransitionFromIntent
import app.base.startActivityWithTransition
import com.fenrenex.app.R
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.copyActionAndDataToNewIntent
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity
import com.fenrenex.network.errors.RetrofitException
import app.common.enableEdgeToEdgeWithMode
import app.common.Theme
import di.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import links.DeeplinkHandler
import app.login.ui.LoginViewModelFactory
import app.login.ui.loginScreen
import app.theme.FenrenexTheme

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var deeplinkOpener: DeeplinkHandler

    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    private val disposables = CompositeDisposable()

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    private val socialLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSocialLoginResult(result)
    }

    /**
     * Lazy because viewModelFactory is only set by injection in onCreate. Touching this earlier
     * would throw on the uninitialized lateinit.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so edge-to-edge mode applies from the window's first
        // layout.
        enableEdgeToEdgeWithMode(Theme.DARK)
        super.onCreate(savedInstanceState)
        // Must run before setupUi: the UI and the event collection both read viewModel, which
        // needs the injected factory.
        Injector.component(this).inject(this)
        setupUi()
        applyTransitionFromIntent(intent)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity, requestCode: Int) {
            val intent = activity.copyActionAndDataToNewIntent(LoginActivity::class.java)
            // With CLEAR_TOP plus SINGLE_TOP, an existing instance in the task is brought forward
            // and receives the intent instead of a second instance being created, and activities
            // above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityWithTransition(intent, requestCode)
        }

        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }

    private fun showError(error: RetrofitException) {
        val message = error.getDisplayMessage(this@LoginActivity)
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, message)
    }

    private fun handleDeeplink() {
        openDeeplink()
    }

    private fun openDeeplink() {
        // Logged in, opening the main screen when the intent holds no deep link.
        deeplinkOpener.tryOpenDeeplink(this, true, true, true)
    }

    private fun onSocialLoginResult(result: ActivityResult) {
        // Only result code 3 shows the generic unknown-error snackbar. All other results from the
        // social flow are ignored here.
        if (result.resultCode == 3) {
            lifecycleScope.launch {
                val message = getString(R.string.app_unknown_error)
                SnackbarCoordinator.displaySnackBar(SnackbarType.Error, message)
            }
        }
    }

    private fun launchSocialSignUp(socialLoginType: String) {
        val socialIntent = Intent(this, SocialSignUpActivity::class.java)
        // Tells SocialSignUpActivity which provider to use and that this is a login rather than a
        // sign-up.
        socialIntent.putExtra("SOCIAL_AUTH_SOURCE", socialLoginType)
        socialIntent.putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_LOGIN")

        socialLoginLauncher.launch(socialIntent)
    }

    private fun setupUi() {
        setContent {
            FenrenexTheme(true) {
                // The trailing lambda is the screen's close callback, which finishes this
                // activity.
                loginScreen(viewModel) {
                    finish()
                }
            }
        }
        // The collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { collectLoginEvents() }
    }

    private suspend fun collectLoginEvents() {
        viewModel.events.collect { event ->
            if (event.consume()) {
                when (event) {
                    is LoginViewModel.LoginEvent.ErrorEvent -> {
                        showError(event.error)
                    }
                    is LoginViewModel.LoginEvent.LoginSuccessEvent -> {
                        handleDeeplink()
                    }
                    is LoginViewModel.LoginEvent.SocialLoginEvent -> {
                        launchSocialSignUp(event.socialProvider)
                    }
                }
            }
        }
    }
}
