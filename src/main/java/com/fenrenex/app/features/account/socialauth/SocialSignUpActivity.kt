/*
 * Runs a social sign-in for the provider named in the launching intent, then hands the resulting
 * token to SocialSignUpPresenter and reacts to its outcome. onCreate reads the provider and action
 * extras, builds the Google client and starts the chosen flow. Facebook results come back through
 * callbackManager and Google results through onActivityResult. The token is kept in a field so
 * that showValidateAccountScreen can pass it on. The presenter is bound in onCreate and unbound in
 * onDestroy, and it calls back through the View methods to show progress, errors or the next
 * screen.
 */
package com.fenrenex.app.features.account.socialauth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.deeplink.DeepLinkHelper
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.account.register.validateaccount.ValidateAccountActivity
import com.fenrenex.app.features.account.socialarequests.SocialSignUpRequestHandler
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_social_auth.*
import timber.log.Timber

/**
 * Intent extra keys and values shared with the screens that launch this one. SOCIAL_AUTH_SOURCE is
 * expected to hold FACEBOOK or GOOGLE, and any other value starts no flow.
 */
const val ACCESS_TOKEN = "ACCESS_TOKEN"
const val SOCIAL_AUTH_SOURCE = "SOCIAL_AUTH_SOURCE"
const val SOCIAL_ACTION = "SOCIAL_ACTION"
const val EMAIL = "email"
const val FACEBOOK = "facebook"
const val GOOGLE = "google"
/**
 * Request code that onActivityResult matches to pick out the Google sign-in result.
 */
const val GOOGLE_SIGNIN_INTENT = 101
/**
 * Result code handed back to the caller when the Facebook login fails.
 */
const val FACEBOOK_AUTH_ERROR = 3
const val USER_EMAIL = "USER_EMAIL"
const val SOCIAL_ACTION_LOGIN = "SOCIAL_ACTION_LOGIN"
const val SOCIAL_ACTION_SIGNUP = "SOCIAL_ACTION_SIGNUP"

class SocialSignUpActivity : AppCompatActivity(), SocialSignUpPresenter.View {

    @Inject
    internal lateinit var socialSignUpPresenter: SocialSignUpPresenter

    @Inject
    internal lateinit var deepLinkHelper: DeepLinkHelper

    /**
     * Stays null until onCreate builds it, so the GOOGLE branch reads it with a safe call.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * lateinit and created only in the FACEBOOK branch, so onActivityResult touches it only for
     * that provider.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Kept only so it can be forwarded as ACCESS_TOKEN if the presenter asks for the
     * validate-account screen.
     */
    private var faceBookAccessToken: String? = null
    private var googleAccessToken: String? = null

    override lateinit var socialProvider: String
    lateinit var socialAction: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before any use of the presenter or the deep link helper.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_social_auth)

        // A missing extra gives "", which matches neither provider, so no login flow starts.
        socialProvider = intent?.extras?.getString(SOCIAL_AUTH_SOURCE) ?: ""
        socialAction = intent?.extras?.getString(SOCIAL_ACTION) ?: ""

        SocialSignUpRequestHandler.logOutFromFacebook()

        val googleServerClientId =
            getString(R.string.google_signon_server_client_id_production)
        googleSignInClient = SocialSignUpRequestHandler.getGoogleSignInClient(this, googleServerClientId)

        // bindView runs right after this. signUpUser needs the bound view, and login results only
        // arrive after onCreate has returned.
        initiateSocialAuth()

        socialSignUpPresenter.bindView(this)
    }

    private fun initiateSocialAuth() {
        when (socialProvider) {
            FACEBOOK -> {
                progress.visibility = View.VISIBLE
                callbackManager = CallbackManager.Factory.create()
                // Asks Facebook for the profile and email permissions. The callback registered
                // below gets the outcome once onActivityResult forwards it to callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    listOf("public_profile", EMAIL)
                )
                LoginManager.getInstance().registerCallback(
                    callbackManager,
                    object : FacebookCallback<LoginResult> {

                        override fun onSuccess(loginResult: LoginResult) {
                            progress.visibility = View.GONE
                            // Reads the SDK's current token rather than loginResult. If that token
                            // has no string, nothing is sent to the presenter.
                            val accessToken = AccessToken.getCurrentAccessToken()
                            accessToken.token?.let {
                                faceBookAccessToken = it
                                socialSignUpPresenter.signUpUser(
                                    FACEBOOK,
                                    it,
                                    socialAction
                                )
                            }
                        }

                        // A cancelled login closes the screen without setting a result code.
                        override fun onCancel() {
                            progress.visibility = View.GONE
                            finish()
                        }

                        override fun onError(exception: FacebookException) {
                            progress.visibility = View.GONE
                            // Records the failure using the SDK message, or the generic error text
                            // if the message is null, before returning FACEBOOK_AUTH_ERROR to the
                            // caller.
                            socialSignUpPresenter.trackSocialSignUpError(
                                socialProvider,
                                exception.message ?: getString(R.string.error_generic)
                            )
                            val intent = Intent()
                            setResult(FACEBOOK_AUTH_ERROR, intent)
                            finish()
                        }
                    })
            }
            GOOGLE -> {
                // Opens the Google sign-in screen, whose result comes back to onActivityResult
                // under GOOGLE_SIGNIN_INTENT.
                startActivityForResult(googleSignInClient?.signInIntent, GOOGLE_SIGNIN_INTENT)
            }
        }
    }

    override fun startMainActivity() {
        deepLinkHelper.openDeepLinkOrMainActivity(this, true)
    }

    /**
     * Forwards the provider, the saved token for that provider and the email to
     * ValidateAccountActivity, then closes this screen. For example, a Google flow sends
     * SOCIAL_AUTH_SOURCE="google", ACCESS_TOKEN set to the ID token, and USER_EMAIL.
     */
    override fun showValidateAccountScreen(email: String) {
        val intent = Intent(this, ValidateAccountActivity::class.java)
        val socialProvider = socialProvider
        if (socialProvider != null) {
            intent.putExtra(SOCIAL_AUTH_SOURCE, socialProvider)
        }
        when (socialProvider) {
            FACEBOOK -> {
                val faceBookToken = faceBookAccessToken
                if (faceBookToken != null)
                    intent.putExtra(ACCESS_TOKEN, faceBookToken)
            }
            GOOGLE -> {
                val googleToken = googleAccessToken
                if (googleToken != null)
                    intent.putExtra(ACCESS_TOKEN, googleToken)
            }
        }
        intent.putExtra(USER_EMAIL, email)
        startActivity(intent)
        finish()
    }

    override fun progress(show: Boolean) {
        // Toggles the same spinner that the Facebook callbacks set directly.
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(error: RetrofitException) {
        // Shows the error's display message and closes the screen, returning to the caller.
        showErrorToast(this, error.getDisplayMessage(this), Toast.LENGTH_LONG)
        finish()
    }

    /**
     * Only RESULT_OK results are routed to a provider. RESULT_CANCELED closes the screen and any
     * other result code is ignored. For Facebook, every request code is handed to callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (socialProvider) {
                FACEBOOK -> {
                    callbackManager.onActivityResult(requestCode, resultCode, data)
                }
                GOOGLE -> {
                    if (requestCode == GOOGLE_SIGNIN_INTENT) {
                        val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                        handleGoogleSignInResult(signInTask)
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) finish()
    }

    /**
     * getResult throws ApiException when Google sign-in failed, and that case only logs and shows
     * a generic toast while the screen stays open. A signed-in account with no ID token sends
     * nothing.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            account?.idToken?.let {
                googleAccessToken = it
                socialSignUpPresenter.signUpUser(GOOGLE, it, socialAction)
            }
        } catch (e: ApiException) {
            Timber.e(e.message)
            showErrorToast(this, getString(R.string.error_generic), Toast.LENGTH_LONG)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's pending subscriptions so that no result reaches this destroyed
        // activity.
        socialSignUpPresenter.unbindView()
    }
}
