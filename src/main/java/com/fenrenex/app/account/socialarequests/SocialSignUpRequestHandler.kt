/*
 * Wraps Facebook and Google sign-in for social sign-up: it checks whether a session exists, reads
 * the user's name and email from the provider, signs the user out, and exchanges a provider access
 * token for an app account. All members sit in a companion object and keep no state of their own,
 * relying on the SDKs' cached sessions instead. Profile reads hand results back through callbacks.
 * The backend exchange runs as an Rx chain whose Disposable belongs to the caller.
 */
package com.fenrenex.app.account.socialarequests

import android.app.Activity
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.Plan
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.MarketingPreferences
import com.fenrenex.app.network.SocialSignUpUser
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.ClientUtil
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SocialSignUpRequestHandler {

    companion object {

        private const val ME_ENDPOINT = "/me"

        /**
         * Sends an asynchronous GET to the Graph "/me" endpoint using the SDK's current access
         * token, asking only for picture, name, id and email. The callback runs once the response
         * arrives.
         */
        private fun executeGraphRequest(callback: GraphRequest.Callback) {
            val parameters = Bundle()
            parameters.putString("fields", "picture,name,id,email")
            val graphRequest =
            GraphRequest(AccessToken.getCurrentAccessToken(), ME_ENDPOINT, parameters, HttpMethod.GET, callback)
            graphRequest.executeAsync()
        }

        /**
         * A session counts only when a token is cached and has not expired, so a stale token reads
         * as logged out.
         */
        fun isUserLoggedInWithFacebook(): Boolean {
            val accessToken = AccessToken.getCurrentAccessToken()
            return accessToken != null && !accessToken.isExpired
        }

        /**
         * Any cached Google account counts as signed in. No token freshness is checked here.
         */
        fun isUserLoggedInWithGmail(activity: Activity): Boolean {
            return GoogleSignIn.getLastSignedInAccount(activity) != null
        }

        /**
         * Neither callback runs when there is no valid Facebook session. A response without a JSON
         * body goes to onError. org.json getString throws if "name" or "email" is absent, for
         * example when the email permission was not granted.
         */
        fun fetchFacebookProfile(onUserDetailsFetched: (name: String, email: String) -> Unit, onError: () -> Unit) {
            if (isUserLoggedInWithFacebook()) {
                executeGraphRequest(GraphRequest.Callback {
                    Timber.d("fetchFacebookProfile $it")
                    if (it.jsonObject != null) {
                        val name = it.jsonObject.getString("name")
                        val email = it.jsonObject.getString("email")
                        onUserDetailsFetched(name, email)
                    } else {
                        onError()
                    }
                })
            }
        }

        /**
         * Reads from the locally cached Google account rather than the network. The names are
         * passed on only when both name and email are non-null, and onError is never called.
         */
        fun fetchGoogleProfile(activity: Activity, onUserDetailsFetched: (name: String, email: String) -> Unit, onError: () -> Unit) {
            val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
            lastSignedInAccount?.let {
                val name = it.displayName
                val email = it.email
                if (name != null && email != null) {
                    onUserDetailsFetched.invoke(name, email)
                }
            }
        }

        /**
         * Checks the session first, so calling this while logged out does nothing.
         */
        fun logOutFromFacebook() {
            if (isUserLoggedInWithFacebook()) {
                LoginManager.getInstance().logOut()
            }
        }

        /**
         * On io threads, the returned chain authenticates with the chosen provider and saves the
         * returned user. It then forces a feature-flag update, stores the user's id and signature
         * in the app config, and reloads the config with true. The original auth response passes
         * through each step. Only after that does it switch to the ui scheduler and deliver the id
         * token and user. onTerminate runs on success or error.
         */
        fun SocialAuthObservable(featureFlags: FeatureFlagsRepository, socialProvider: String, fenrenexAPIService: FenrenexAPIService, schedulerProvider: BaseSchedulerProvider, preferencesManager: PreferencesManager, accessToken: String, password: String?, isTermsAndConditionsAccepted: Boolean?, marketingPreferences: MarketingPreferences?, appConfigRepository: AppConfigRepository, onTerminate: (() -> Unit), onSuccess: (idToken: String, user: FenrenexUser) -> Unit, onError: (err: Throwable) -> Unit): Disposable {
            val inMemoryConfig = AppConfigRepository.getInMemoryConfig()
            // requestTimestamp is whole seconds, and TimeUnit.convert truncates, so 12,345 ms
            // becomes 12. userId and userIdSignature come from the in-memory config as it stands
            // before this sign-in.
            val apiRequest = SocialSignUpUser(
                    accessToken = accessToken,
                    password = password,
                    apiKey = "YOUR_CLIENT_ID",
                    apiSecret = "YOUR_CLIENT_SECRET",
                    termsAndConditions = isTermsAndConditionsAccepted,
                    marketingPreferences = marketingPreferences,
                    clientInfo = ClientUtil.getInfo(),
                    plan = Plan.FREE.rawName,
                    couponCode = null,
                    requestTimestamp = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS),
                    userId = inMemoryConfig.userId,
                    userIdSignature = inMemoryConfig.userIdSignature
            )
            // Any provider other than Facebook authenticates through Google
            val authorizeDisposable = (when (socialProvider) {
                "facebook" -> fenrenexAPIService.authenticateViaFacebook(apiRequest)
                else -> fenrenexAPIService.authenticateViaGoogle(apiRequest)
            }).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .flatMap { response ->
                        Completable.fromCallable { preferencesManager.saveUserObject(response.user) }
                                .andThen(featureFlags.forceUpdate())
                                .andThen(Observable.just(response))
                    }
                    .doOnNext { (_, _, user) ->
                        appConfigRepository.updateUserIdAndSignature(user.id, user.userIdSignature!!)
                    }
                    .flatMap { authResponse -> appConfigRepository.getConfig(true).map { authResponse } }
                    .observeOn(schedulerProvider.ui())
                    .doOnTerminate(onTerminate)
                    .subscribe({ (idToken, _, fenrenexUser) ->
                        onSuccess(idToken, fenrenexUser)
                    }, { error ->
                        onError.invoke(error)
                    })
            // The caller must dispose this to cancel the request and stop callbacks after, for
            // example, the screen closes.
            return authorizeDisposable
        }

        /**
         * Requests email, profile and an ID token for clientId. Pass the same client to
         * logOutFromGoogle later.
         */
        fun getGoogleSignInClient(activity: Activity, clientId: String): GoogleSignInClient {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .requestIdToken(clientId)
                    .build()
            return GoogleSignIn.getClient(activity, options)
        }

        fun logOutFromGoogle(googleSignInClient: GoogleSignInClient?) {
            // A null client is ignored. Sign-out completes asynchronously, and its completion is
            // only logged.
            googleSignInClient?.signOut()?.addOnCompleteListener { Timber.d("Logged Out From Google") }
        }
    }
}
