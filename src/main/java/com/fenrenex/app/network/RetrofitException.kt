/*
 * Wraps a failed network call in one exception whose sealed Type records the kind of failure: a
 * parsed API error, an HTTP error whose body could not be read as one, an I/O failure, or anything
 * else. The message property and getDisplayMessage both switch on that type. The message property
 * returns raw text, while getDisplayMessage maps the type to a localized string resource. The
 * remaining predicates let callers branch on the failure kind without casting, and the
 * Api-specific ones return false or null for every other type.
 */
package com.fenrenex.app.network

import android.content.Context

import com.fenrenex.app.R

import okhttp3.Response

data class RetrofitException(val error: Type) : RuntimeException() {

    sealed class Type {
        class Api(val apiError: ApiError) : Type()
        class Http(val url: String, val response: Response) : Type() {
            /**
             * Joins the status code and reason phrase, so code 404 with reason "Not Found" gives
             * "404 Not Found".
             */
            val message: String
                get() = response.code().toString() + " " + response.message()
        }

        class Network(val message: String?, val exception: Throwable) : Type()
        class Unexpected(val message: String?, val exception: Throwable) : Type()
    }

    /**
     * Any branch may produce null, and the elvis fallback turns that into an empty string, so the
     * result is never null.
     */
    override val message: String?
        get() = when (error) {
            is Type.Api -> error.apiError.messageText
            is Type.Network -> error.message
            is Type.Http -> error.message
            is Type.Unexpected -> error.message
        } ?: ""

    /**
     * Tries to get a more well formatted message for display
     */
    fun getDisplayMessage(appContext: Context): String {
        return when (error) {
            is Type.Api -> {
                // The first matching check wins, so if an ApiError satisfied several predicates
                // the earlier string is shown. Two different checks deliberately share the
                // wrong-credentials string.
                when {
                    error.apiError.isEmailAlreadyExistsError() ->
                        appContext.getString(R.string.email_already_exists)

                    error.apiError.isInvalidCredentialsError() ->
                        appContext.getString(R.string.login_credentials_wrong)

                    error.apiError.isInvalidTokenError() ->
                        appContext.getString(R.string.invalid_token)

                    error.apiError.isUnknownEmailError() ->
                        appContext.getString(R.string.reset_password_unknown_email)

                    error.apiError.isEmailSignedUpWithExistingSocialAccount() ->
                        appContext.getString(R.string.error_social_login_already_exists)

                    error.apiError.isSocialPasswordInvalid() ->
                        appContext.getString(R.string.login_credentials_wrong)

                    else ->
                        appContext.getString(R.string.error_generic)
                }
            }

            is Type.Http -> appContext.getString(R.string.error_generic_communication)
            is Type.Network -> appContext.getString(R.string.error_connection)
            is Type.Unexpected -> appContext.getString(R.string.error_generic)
        }
    }

    fun isNetworkError() = error is Type.Network

    /**
     * Api and Http both mean the server actually answered, while Network and Unexpected mean no
     * usable response arrived.
     */
    fun isProtocolError(): Boolean {
        return when (error) {
            is Type.Api, is Type.Http -> true
            else -> false
        }
    }

    fun isSocialSignedUpWithExistingEmail() =
            error is Type.Api && error.apiError.isSocialSignedUpWithExistingEmail()

    fun isEmailSignedUpWithExistingSocialAccount() =
            error is Type.Api && error.apiError.isEmailSignedUpWithExistingSocialAccount()

    /**
     * Yields null unless the failure is Type.Api.
     */
    fun getEmailFromAttributes() =
            if (error is Type.Api) error.apiError.getEmailFromAttributes else null

    fun isTermsAndConditionsNotSet() =
            error is Type.Api && error.apiError.isTermsAndConditionsNotSet()
}
