/*
 * Runs a social sign-up or sign-in for the provider named in the launching intent, Facebook or
 * Google, and hands the resulting token to the presenter. onCreate injects dependencies and reads
 * the extras. On a fresh start it logs out of Facebook, then starts the provider flow and attaches
 * itself as the presenter's view. Facebook results come back through onActivityResult into the
 * CallbackManager, and Google results arrive as a flow of Operation values. The presenter then
 * calls openValidateAccount, onError, setLoading or navigateAfterLogin, and most of these end the
 * screen.
 */
package com.fenrenex.feature.auth.ui.social

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.common.enableEdgeToEdgeWithMode
import links.DeeplinkHandler
import auth.google.GoogleSignInHelper
import auth.google.LaunchGoogleAuthSuccess
import auth.google.SignInResult
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.fenrenex.core.Operation
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.feature.auth.R
import com.fenrenex.feature.auth.databinding.ActivitySocialSignUpBinding
import ui.UiEntryPointProvider
import com.fenrenex.feature.auth.ui.social.dialog.AuthFailureLockscreenDialogActivity
import com.fenrenex.feature.auth.ui.social.dialog.AuthFailureNoCredentialDialogActivity
import com.fenrenex.feature.auth.ui.social.dialog.AuthFailureOtherDialogActivity
import com.fenrenex.feature.auth.ui.validateaccount.ValidateAccountActivity
import com.fenrenex.network.errors.RetrofitException
import credentials.EnvironmentSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class SocialSignUpActivity : BaseActivity(), SocialSignUpPresenter.SocialSignUpView {

    /**
     * The injected fields are set in onCreate through the entry point and cannot be used before
     * that.
     */
    @Inject lateinit var presenter: SocialSignUpPresenter
    @Inject lateinit var deeplinkOpener: DeeplinkHandler
    @Inject lateinit var helper: EnvironmentSettings
    @Inject lateinit var googleAuthLauncher: GoogleSignInHelper

    /**
     * Each failure dialog is launched for a result, and its result code decides what
     * finishWithResult does when it closes. The launchers are registered while the activity is
     * constructed, as the Activity Result API requires.
     */
    private val lockscreenDialogLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> finishWithResult(result.resultCode) }

    private val noCredentialDialogLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> finishWithResult(result.resultCode) }

    private val otherDialogLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> finishWithResult(result.resultCode) }

    private fun finishWithResult(resultCode: Int) {
        // A dialog result code of 30 opens the system screen for setting a new device password
        // before finishing. Any other code just finishes.
        if (resultCode == 30) {
            startActivity(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
        }
        finish()
    }

    /**
     * Failure picks a dialog by SignInResult subtype. Success stores the id token, saves the
     * Google account and starts the server login. Progress values are ignored.
     */
    private fun evaluateGoogleAuthResult(operation: Operation<SignInResult, LaunchGoogleAuthSuccess, Unit>) {
        when (operation) {
            is Operation.Failure -> {
                Timber.e(operation.value.throwable)
                when (operation.value) {
                    is SignInResult.DevicePolicyRestrictionLockscreen ->
                        lockscreenDialogLauncher.launch(
                            AuthFailureLockscreenDialogActivity.createIntent(applicationContext)
                        )

                    is SignInResult.NoCredential ->
                        noCredentialDialogLauncher.launch(
                            AuthFailureNoCredentialDialogActivity.createIntent(applicationContext)
                        )

                    is SignInResult.Other ->
                        otherDialogLauncher.launch(
                            AuthFailureOtherDialogActivity.createIntent(applicationContext)
                        )
                }
            }
            is Operation.Success -> {
                // Kept so that openValidateAccount can forward the token.
                googleAccessToken = operation.value.idToken
                presenter.saveGoogleLogin(
                    operation.value.email,
                    operation.value.nickname ?: "",
                    operation.value.idToken
                )
                presenter.login("google", operation.value.idToken)
            }
            is Operation.Progress -> operation.value
        }
    }

    /**
     * Created only in loginWithFacebook. onActivityResult touches it only when the provider is
     * "facebook", which is the only case where loginWithFacebook has run.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var binding: ActivitySocialSignUpBinding
    /**
     * Read from the intent extras, and set to an empty string when the extra is missing.
     */
    lateinit var socialProvider: String
    lateinit var socialAction: String
    private var facebookAccessToken: String? = null
    private var googleAccessToken: String? = null
    /**
     * True when the activity is restored from saved state.
     */
    private var isRecreated = false

    private fun loginWithFacebook() {
        binding.progressBar.visibility = View.VISIBLE
        // The callback is registered again on every creation, including recreation, so the new
        // instance receives the login result.
        callbackManager = CallbackManager.Factory.create()
        // A recreated screen gets the result of the login it already started.
        if (!isRecreated) {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    binding.progressBar.visibility = View.GONE
                    // The token comes from the SDK's current token. If that is null, no server
                    // login starts, and the screen stays open without the spinner.
                    AccessToken.getCurrentAccessToken()?.token?.let {
                        facebookAccessToken = it
                        presenter.login("facebook", it)
                    }
                }

                override fun onCancel() {
                    binding.progressBar.visibility = View.GONE
                    finish()
                }

                override fun onError(error: FacebookException) {
                    binding.progressBar.visibility = View.GONE
                    // Falls back to the generic error text when the exception has no message.
                    presenter.trackLoginError(socialProvider,
                        error.message ?: getString(R.string.generic_error))
                    val returnIntent = Intent()
                    // Returns result code 3 to the caller before closing.
                    setResult(3, returnIntent)
                    finish()
                }
            }
        )
    }

    private fun loginWithGoogle() {
        lifecycleScope.launch {
            // The flow is collected in lifecycleScope, so collection is cancelled when the
            // activity is destroyed.
            googleAuthLauncher.signInWithGoogle(this@SocialSignUpActivity).collect { evaluateGoogleAuthResult(it) }
        }
    }

    private fun startSocialLogin() {
        // Any other value, including the empty string from a missing extra, starts no login flow.
        when (socialProvider) {
            "facebook" -> loginWithFacebook()
            "google" -> loginWithGoogle()
        }
    }

    /**
     * Reached when the server reports that the social account's email already exists. It passes
     * the provider, the captured token if any, and the email to ValidateAccountActivity, then
     * closes.
     */
    override fun openValidateAccount(email: String) {
        val intent = Intent(this, ValidateAccountActivity::class.java)
        intent.putExtra("SOCIAL_AUTH_SOURCE", socialProvider)
        when (socialProvider) {
            "facebook" -> {
                facebookAccessToken?.let {
                    intent.putExtra("ACCESS_TOKEN", it)
                }
            }

            "google" -> {
                googleAccessToken?.let {
                    intent.putExtra("ACCESS_TOKEN", it)
                }
            }
        }
        intent.putExtra("USER_EMAIL", email)
        startActivity(intent)
        finish()
    }

    override fun onError(e: RetrofitException?) {
        if (e != null) {
            // A null exception closes the screen without showing a message.
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, e.getDisplayMessage(this), 0)
        }
        finish()
    }

    override fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = when (loading) {
            true -> {
                View.VISIBLE
            }

            false -> {
                View.GONE
            }
        }
    }

    override fun navigateAfterLogin() {
        deeplinkOpener.tryOpenDeeplink(this, true, true, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK is forwarded to the Facebook SDK only for the Facebook provider.
        // RESULT_CANCELED from any launched screen cancels this one, and other codes are ignored.
        if (resultCode == Activity.RESULT_OK && socialProvider == "facebook") {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that the edge-to-edge mode is set before the window is
        // used.
        enableEdgeToEdgeWithMode()
        super.onCreate(savedInstanceState)
        (applicationContext as UiEntryPointProvider).uiEntryPoint(applicationContext).inject(this)
        binding = ActivitySocialSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        socialProvider = intent?.extras?.getString("SOCIAL_AUTH_SOURCE") ?: ""
        socialAction = intent?.extras?.getString("SOCIAL_ACTION") ?: ""
        // On a fresh start, any earlier Facebook session is cleared. A recreated screen keeps the
        // token from the login already in progress.
        isRecreated = savedInstanceState != null
        if (!isRecreated) {
            FacebookProfileFetcher.logOut()
        }
        startSocialLogin()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending login subscriptions so that results no longer reach this destroyed
        // view.
        presenter.detachView()
    }
}
