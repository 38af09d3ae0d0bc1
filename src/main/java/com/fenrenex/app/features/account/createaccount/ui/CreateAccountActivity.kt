/*
 * Hosts the Compose sign-up screen and turns one-shot events from its view model into navigation
 * and snackbars. onCreate turns on dark edge-to-edge mode, injects dependencies, then setupUi
 * renders the screen and starts collecting view model events in lifecycleScope. Only events whose
 * consume() returns true are handled. Each handled event either starts social sign-up, shows an
 * error snackbar, hands off to the deep link handler after success, or sends the user to login.
 * Injection has to come before setupUi, because the lazy view model reads the injected factory.
 */
package com.fenrenex.app.features.account.createaccount.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTransitions
import app.base.BaseActivity
import app.base.applyTransitionFromIntent
import app.base.startActivityWithTransition
import com.fenrenex.app.R
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.copyActionAndDataToNewIntent
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity
import com.fenrenex.network.errors.RetrofitException
import app.common.Theme
import app.common.enableEdgeToEdgeWithMode
import di.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import links.DeeplinkHandler
import app.account.signup2.CreateAccountScreen
import app.account.signup2.CreateAccountViewModel
import app.account.signup2.CreateAccountViewModelFactory
import app.account.signup.CreateAccountState
import app.theme.FenrenexTheme
import io.reactivex.disposables.CompositeDisposable

class CreateAccountActivity : BaseActivity() {

    companion object {
        /**
         * Builds a bare explicit intent, without the caller's action and data that start copies
         * over.
         */
        fun createIntent(context: Context) =
            Intent(context, CreateAccountActivity::class.java)

        /**
         * Carries the caller's action and data over. SINGLE_TOP with CLEAR_TOP reuses an instance
         * already in the task and clears the activities above it, rather than stacking a second
         * copy.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = activity.copyActionAndDataToNewIntent(CreateAccountActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            activity.startActivityWithTransition(intent, requestCode)
        }
    }

    private val disposables = CompositeDisposable()
    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var deeplinkOpener: DeeplinkHandler

    @Inject
    lateinit var viewModelFactory: CreateAccountViewModelFactory

    /**
     * Lazy, so the lateinit factory is read only on first use. Reading this before inject in
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private val viewModel: CreateAccountViewModel by lazy {
        createViewModel(this)
    }

    /**
     * An activity-scoped provider returns the same instance across configuration changes, and
     * calls the factory only the first time.
     */
    private fun createViewModel(activity: CreateAccountActivity) =
        ViewModelProvider(activity, viewModelFactory)[CreateAccountViewModel::class.java]

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    private val facebookLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFacebookLoginResult)

    private fun onFacebookLoginResult(activityResult: ActivityResult) {
        // Result code 3 from the Facebook sign-up screen is reported as an error
        if (activityResult.resultCode == 3) {
            // Defers the snackbar until the lifecycle is at least CREATED. Other result codes are
            // ignored.
            lifecycleScope.launchWhenCreated {
                SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getString(R.string.error_signup_facebook_error))
            }
        }
    }

    private suspend fun collectCreateAccountEvents() {
        // collect suspends until lifecycleScope is cancelled on destroy. That is why setupUi runs
        // this in its own coroutine.
        viewModel.events.collect { state ->
            if (state.consume()) {
                when (state) {
                    is CreateAccountState.OpenSocialSignUp -> {
                        launchSocialSignUp(state.socialProvider)
                    }
                    is CreateAccountState.RetrofitError -> showError(state.error)
                    is CreateAccountState.ShowSuccess -> onSignUpSuccess()
                    is CreateAccountState.RedirectToLogin -> onRedirectToLogin(state.retrofitException)
                }
            }
        }
    }

    private fun onSignUpSuccess() {
        openDeeplink()
    }

    private fun openDeeplink() {
        // Logged in, opening the main screen when the intent holds no deep link.
        deeplinkOpener.tryOpenDeeplink(this, true, true, true)
    }

    private fun showError(e: RetrofitException) {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, e.getDisplayMessage(this))
    }

    /**
     * Only "facebook" and "google" start anything, and any other provider name builds the intent
     * and drops it. Facebook goes through the launcher so its result code is checked, while the
     * google result is not observed.
     */
    private fun launchSocialSignUp(fragmentName: String) {
        val intent = Intent(this, SocialSignUpActivity::class.java).apply {
            putExtra("SOCIAL_AUTH_SOURCE", fragmentName)
            putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_SIGNUP")
        }

        when (fragmentName) {
            "facebook" -> facebookLauncher.launch(intent)
            "google" -> startActivity(intent)
        }
    }

    /**
     * Shows the server's error message, then opens login with the enter transition. This activity
     * is not finished here.
     */
    private fun onRedirectToLogin(retrofitException: RetrofitException) {
        SnackbarCoordinator.displaySnackBar(
            SnackbarType.Error,
            retrofitException.getDisplayMessage(this),
            0
        )
        LoginActivity.start(this, ActivityTransitions.getEnterValue())
    }

    private fun setupUi() {
        setContent {
            FenrenexTheme(true) {
                // The screen's callback closes this activity.
                CreateAccountScreen(viewModel) { finish() }
            }
        }
        viewModel.logScreenExit()

        // Launched after setContent so events are collected while the screen is shown. Cancelled
        // automatically when the activity is destroyed.
        lifecycleScope.launch {
            collectCreateAccountEvents()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window mode is set before any content is attached.
        enableEdgeToEdgeWithMode(Theme.DARK)
        super.onCreate(savedInstanceState)

        // Must run before setupUi, which touches viewModel and therefore the injected factory.
        Injector.component(this).inject(this)
        setupUi()
        applyTransitionFromIntent(intent)
    }

    override fun onDestroy() {
        // Disposes before super so subscriptions end while the activity is still valid.
        disposables.dispose()
        super.onDestroy()
    }
}
