/*
 * Runs a Facebook or Google sign-in, chosen by the intent extras, and passes the resulting token
 * to SocialSignUpPresenter, whose View callbacks then drive navigation. onCreate reads the
 * provider and action and builds the Google client, then starts the chosen flow. Both providers
 * report back through onActivityResult: Facebook through callbackManager into the registered
 * callback, and Google through handleGoogleSignInResult. Each token is also kept in a field so
 * showValidateAccountScreen can forward it. isRecreated stops a restored instance from starting
 * sign-in a second time.
 */
package com.fenrenex.app.account.socialauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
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
import com.fenrenex.app.account.register.validateaccount.ValidateAccountActivity
import com.fenrenex.app.account.socialarequests.SocialSignUpRequestHandler
import com.fenrenex.app.deeplink.openDeepLinkOrMainActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import javax.inject.Inject
import timber.log.Timber

const val SOCIAL_AUTH_SOURCE = "SOCIAL_AUTH_SOURCE"

/**
 * Extra key whose value should be SOCIAL_ACTION_LOGIN or SOCIAL_ACTION_SIGNUP; the presenter uses
 * it to choose which completion event to track.
 */
const val SOCIAL_ACTION = "SOCIAL_ACTION"

const val SOCIAL_ACTION_LOGIN = "SOCIAL_ACTION_LOGIN"

const val SOCIAL_ACTION_SIGNUP = "SOCIAL_ACTION_SIGNUP"

/**
 * USER_EMAIL and ACCESS_TOKEN are the extra keys read by ValidateAccountActivity.
 */
const val USER_EMAIL = "USER_EMAIL"

const val ACCESS_TOKEN = "ACCESS_TOKEN"

/**
 * Request code for the Google sign-in; onActivityResult only handles a Google result that carries
 * this code.
 */
const val GOOGLE_SIGNIN_INTENT = 101

/**
 * Result code the caller receives when Facebook login fails.
 */
const val FACEBOOK_AUTH_ERROR = 3

const val FACEBOOK = "facebook"

const val GOOGLE = "google"

/**
 * Also sent as a read permission in the Facebook login request.
 */
const val EMAIL = "email"

class SocialSignUpActivity : AppCompatActivity(), SocialSignUpPresenter.View {

    @Inject
    internal lateinit var socialSignUpPresenter: SocialSignUpPresenter

    lateinit var socialAction: String

    /**
     * Empty when the extra is missing, and then initiateSocialAuth matches no branch and starts
     * nothing.
     */
    override lateinit var socialProvider: String

    /**
     * Both tokens are stored only so showValidateAccountScreen can forward the token of the
     * current provider.
     */
    private var faceBookAccessToken: String? = null

    private var googleAccessToken: String? = null

    /**
     * Only created in the Facebook branch, and onActivityResult touches it only when the provider
     * is Facebook.
     */
    private lateinit var callbackManager: CallbackManager

    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * True when restoring from saved state, so the logout and the launch of sign-in are not
     * repeated while a result is still pending.
     */
    private var isRecreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of socialSignUpPresenter.
        val component = createViewComponent(this as Context)
        component.inject(this)
        setContentView(R.layout.activity_social_auth)
        socialProvider = intent?.extras?.getString(SOCIAL_AUTH_SOURCE) ?: ""
        socialAction = intent?.extras?.getString(SOCIAL_ACTION) ?: ""
        isRecreated = savedInstanceState != null
        if (!isRecreated) {
            // Runs on a fresh start only.
            SocialSignUpRequestHandler.logOutFromFacebook()
        }
        googleSignInClient = SocialSignUpRequestHandler.getGoogleSignInClient(this,
            getString(R.string.google_signon_server_client_id_production)
        )
        initiateSocialAuth()
        // Sign-in results arrive only after onCreate returns, so the view is bound before any
        // signUpUser call.
        socialSignUpPresenter.bindView(this)
    }

    private fun initiateSocialAuth() {
        when (socialProvider) {
            FACEBOOK -> {
                findViewById<ProgressBar>(R.id.progress).visibility = VISIBLE
                // The manager and callback are set up even on recreation, so a result delivered to
                // the new instance still reaches onSuccess.
                callbackManager = CallbackManager.Factory.create()
                if (!isRecreated) {
                    LoginManager.getInstance().logInWithReadPermissions(this,
                        listOf("public_profile", EMAIL))
                }
                LoginManager.getInstance()
                    .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            findViewById<ProgressBar>(R.id.progress).visibility = GONE
                            // Reads the SDK's current token rather than loginResult; if that token
                            // is null, nothing is sent and the activity stays open.
                            AccessToken.getCurrentAccessToken().token?.let {
                                faceBookAccessToken = it
                                socialSignUpPresenter.signUpUser(FACEBOOK, it, socialAction)
                            }
                        }

                        override fun onCancel() {
                            findViewById<ProgressBar>(R.id.progress).visibility = GONE
                            finish()
                        }

                        override fun onError(exception: FacebookException) {
                            findViewById<ProgressBar>(R.id.progress).visibility = GONE
                            socialSignUpPresenter.trackSocialSignUpError(socialProvider,
                                exception.message ?: getString(R.string.error_generic))
                            val intent = Intent()
                            // The empty Intent carries no data; only the result code matters to
                            // the caller.
                            setResult(FACEBOOK_AUTH_ERROR, intent)
                            finish()
                        }
                    })
            }

            GOOGLE -> {
                if (!isRecreated) {
                    // The result comes back through onActivityResult with GOOGLE_SIGNIN_INTENT.
                    startActivityForResult(googleSignInClient?.signInIntent, GOOGLE_SIGNIN_INTENT)
                }
            }
        }
    }

    override fun startMainActivity() {
        openDeepLinkOrMainActivity(this, true)
    }

    /**
     * Called when the social email matches an existing account. For example, with Google the
     * idToken saved in handleGoogleSignInResult goes under ACCESS_TOKEN next to the email.
     */
    override fun showValidateAccountScreen(email: String) {
        val intent = Intent(this, ValidateAccountActivity::class.java)
        intent.putExtra(SOCIAL_AUTH_SOURCE, socialProvider)
        when (socialProvider) {
            FACEBOOK -> {
                faceBookAccessToken?.let {
                    intent.putExtra(ACCESS_TOKEN, it)
                }
            }

            GOOGLE -> {
                googleAccessToken?.let {
                    intent.putExtra(ACCESS_TOKEN, it)
                }
            }
        }
        intent.putExtra(USER_EMAIL, email)
        startActivity(intent)
        // Closing here means Back does not return to this screen.
        finish()
    }

    override fun progress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progress).visibility = if (show) VISIBLE else GONE
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this), Toast.LENGTH_LONG)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reaches the providers; any other code except RESULT_CANCELED is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (socialProvider) {
                FACEBOOK -> {
                    callbackManager.onActivityResult(requestCode, resultCode, data)
                }

                GOOGLE -> {
                    if (requestCode == GOOGLE_SIGNIN_INTENT) {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        handleGoogleSignInResult(task)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from either provider closes the activity.
            finish()
        }
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed.
            val account = completedTask.getResult(ApiException::class.java)
            // An account without an idToken sends nothing and leaves the activity open.
            account?.idToken?.let {
                googleAccessToken = it
                socialSignUpPresenter.signUpUser(GOOGLE, it, socialAction)
            }
        } catch (e: ApiException) {
            Timber.e(e.message)
            // Unlike showError, this does not finish the activity.
            showErrorToast(this, getString(R.string.error_generic), Toast.LENGTH_LONG)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindView clears the presenter's subscriptions, so callbacks from a pending request
        // stop.
        socialSignUpPresenter.unbindView()
    }
}
