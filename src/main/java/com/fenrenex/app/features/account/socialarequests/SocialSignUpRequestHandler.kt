/*
 * Groups stateless helpers for Facebook and Google sign-in: checking login state, reading the
 * signed-in user's name and email, building a Google sign-in client and logging out. Facebook
 * profile reads go through an asynchronous Graph request to the /me endpoint and report back
 * through callbacks. Google reads use the last signed-in account synchronously. Every member lives
 * on the companion object, so no instance is needed.
 */
package com.fenrenex.app.features.account.socialarequests

import android.app.Activity
import android.os.Bundle

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import timber.log.Timber

class SocialSignUpRequestHandler {

    companion object {


        fun isUserLoggedInWithFacebook(): Boolean {
            val accessToken = AccessToken.getCurrentAccessToken()
            // A token that exists but has expired counts as logged out.
            return accessToken != null && !accessToken.isExpired;
        }


        fun isUserLoggedInWithGmail(activity: Activity): Boolean {
            return GoogleSignIn.getLastSignedInAccount(activity) != null
        }

        fun fetchFacebookProfile(
            onUserDetailsFetched: (name: String, emailAddress: String) -> Unit,
            onError: (error: Error) -> Unit
        ) {

            // Without a valid token no request is made, and the caller gets NotLoggedIn right
            // away.
            if (isUserLoggedInWithFacebook()) {
                executeGraphRequest(GraphRequest.Callback { response ->

                    Timber.d("fetchFacebookProfile $response")

                    // A response with no JSON body is reported as Unknown.
                    val hasData = response.jsonObject != null

                    if (hasData) {
                        val name = response.jsonObject!!.getString("name")
                        val email = response.jsonObject!!.getString("email")
                        onUserDetailsFetched(name, email)

                    } else if (!hasData) {
                        onError(Error.Unknown)
                    }

                })
            } else {
                onError(Error.NotLoggedIn)
            }

        }

        fun fetchGoogleProfile(
            activity: Activity,
            onUserDetailsFetched: (name: String, emailAddress: String) -> Unit,
            onError: () -> Unit
        ) {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            if (account != null) {
                val name = account.displayName
                val email = account.email
                // The callback fires only when the account has both a display name and an email.
                if (name != null && email != null) {
                    onUserDetailsFetched(name, email)
                }
            }
        }

        fun logOutFromFacebook() {
            // Guarded so logOut is called only while a valid token exists.
            if (isUserLoggedInWithFacebook()) {
                LoginManager.getInstance().logOut()
            }
        }

        fun getGoogleSignInClient(activity: Activity, clientId: String): GoogleSignInClient {
            // Requests email, profile and an ID token for clientId on top of the default sign-in
            // options.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(clientId)
                .build()
            return GoogleSignIn.getClient(activity, gso)
        }

        /**
         * A null client is ignored; sign-out completes asynchronously, and only its completion is
         * logged.
         */
        fun logOutFromGoogle(googleSignInClient: GoogleSignInClient?) {
            if (googleSignInClient != null) {
                googleSignInClient.signOut()?.addOnCompleteListener {
                    Timber.d("Logged Out From Google")
                }


            }

        }

        private fun executeGraphRequest(callback: GraphRequest.Callback) {
            val parameters = Bundle()
            // Asks for picture, name, id and email, though the profile callback reads only name
            // and email.
            parameters.putString("fields", "picture,name,id,email")
            GraphRequest(
                AccessToken.getCurrentAccessToken(), ME_ENDPOINT, parameters, HttpMethod.GET,
                callback
            ).executeAsync()
        }

        private const val ME_ENDPOINT = "/me"

    }
}
