/*
 * Reads the signed-in Facebook user's name and email with a Graph API "/me" request, and offers
 * login-state and logout helpers, all as static companion functions. fetchUserDetails checks
 * isLoggedIn first and reports NotLoggedIn at once when there is no usable token. Otherwise
 * requestProfile sends the request asynchronously, and parseProfileResponse turns the reply into
 * one of the two callbacks. Every helper reads the SDK's current access token.
 */
package com.fenrenex.feature.auth.ui.social

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import timber.log.Timber

abstract class FacebookProfileFetcher {

    companion object {

        private fun requestProfile(callback: GraphRequest.Callback) {
            val parameters = Bundle()
            // The "fields" parameter limits which profile fields the Graph API returns for this
            // request.
            parameters.putString("fields", "picture,name,id,email")

            GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me",
                parameters,
                HttpMethod.GET,
                callback
            ).executeAsync()
        }

        private fun parseProfileResponse(
            onError: (SocialAuthError) -> Unit,
            onUserDetailsFetched: (name: String, email: String) -> Unit,
            response: GraphResponse
        ) {
            Timber.d("fetchFacebookProfile $response")
            // A response with no JSON body, such as a failed request, is reported as EmptyProfile
            // instead of reaching onUserDetailsFetched.
            response.jsonObject?.let { _response ->
                val name = _response.getString("name")
                val email = _response.getString("email")
                onUserDetailsFetched(name, email)
            } ?: onError(SocialAuthError.EmptyProfile)
        }

        fun isLoggedIn(): Boolean {
            val accessToken = AccessToken.getCurrentAccessToken()
            // A token that exists but has expired counts as logged out.
            return accessToken != null && !accessToken.isExpired
        }

        fun logOut() {
            // Logout is only sent when a valid token is present.
            if (isLoggedIn()) {
                LoginManager.getInstance().logOut()
            }
        }

        fun fetchUserDetails(
            onUserDetailsFetched: (name: String, email: String) -> Unit,
            onError: (SocialAuthError) -> Unit
        ) {
            if (isLoggedIn()) {
                requestProfile { response ->
                    parseProfileResponse(onError, onUserDetailsFetched, response)
                }
            } else {
                onError(SocialAuthError.NotLoggedIn)
            }
        }
    }
}
