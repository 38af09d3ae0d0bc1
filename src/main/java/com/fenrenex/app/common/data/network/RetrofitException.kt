/*
 * Wraps a network-layer failure as one of four sealed Type cases: a raw HTTP response, a parsed
 * ApiError, a network failure or an unexpected throwable. getDisplayMessage maps the case to a
 * localized string resource, and for API errors it also maps the specific ApiError condition. The
 * message property exposes the raw underlying text instead. The boolean and email properties let
 * callers branch on the category or a specific API condition without casting the Type themselves.
 */
package com.fenrenex.app.common.data.network

import android.content.Context

import com.fenrenex.app.R

import okhttp3.Response

data class RetrofitException(val error: Type): RuntimeException() {

    sealed class Type {
        class Http(val url: String, val response: Response): Type() {

            /**
             * Joins the status code and reason phrase, so a 500 response with message "Internal
             * Server Error" yields "500 Internal Server Error".
             */
            val message: String
                get() = "${response.code} ${response.message}"
        }

        class Api(val apiError: ApiError): Type()

        class Network(val message: String?, val exception: Throwable): Type()

        class Unexpected(val message: String?, val exception: Throwable): Type()
    }

    fun getDisplayMessage(appContext: Context) = run {
        when (error) {
            is Type.Api -> {
                // Checks run in order and the first match wins; invalid credentials and an invalid
                // social password share one string, and any unrecognized ApiError falls to the
                // generic error.
                when {
                    error.apiError.isEmailAlreadyExistsError() -> appContext.getString(R.string.email_already_exists)
                    error.apiError.isInvalidCredentialsError() -> appContext.getString(R.string.login_credentials_wrong)
                    error.apiError.isInvalidTokenError() -> appContext.getString(R.string.invalid_token)
                    error.apiError.isUnknownEmailError() -> appContext.getString(R.string.reset_password_unknown_email)
                    error.apiError.isEmailSignedUpWithExistingSocialAccount() -> appContext.getString(R.string.error_social_login_already_exists)
                    error.apiError.isSocialPasswordInvalid() -> appContext.getString(R.string.login_credentials_wrong)
                    else -> appContext.getString(R.string.error_generic)
                }
            }
            is Type.Http -> appContext.getString(R.string.error_generic_communication)
            is Type.Network -> appContext.getString(R.string.error_connection)
            is Type.Unexpected -> appContext.getString(R.string.error_generic)
        }
    }

    /**
     * Overrides Throwable.message as non-null: a null text from any case becomes an empty string.
     */
    override val message: String
        get() = run {
            when (error) {
                is Type.Api -> error.apiError.messageText
                is Type.Http -> error.message
                is Type.Network -> error.message
                is Type.Unexpected -> error.message
            } ?: ""
        }

    val isNetworkError: Boolean get() {
        return error is Type.Network
    }

    /**
     * True only when the server actually answered (Api or Http); connection failures and
     * unexpected errors are excluded.
     */
    val isProtocolError: Boolean get() {
        return error is Type.Api || error is Type.Http
    }

    val isSocialSignedUpWithExistingEmail: Boolean get() {
        return error is Type.Api && error.apiError.isSocialSignedUpWithExistingEmail()
    }

    val isEmailSignedUpWithExistingSocialAccount: Boolean get() {
        return error is Type.Api && error.apiError.isEmailSignedUpWithExistingSocialAccount()
    }

    /**
     * Null unless the error is an Api case whose ApiError carries an email attribute.
     */
    val emailFromAttributes: String? get() {
        return (error as? Type.Api)?.apiError?.getEmailFromAttributes
    }

    val isTermsAndConditionsNotSet: Boolean get() {
        return error is Type.Api && error.apiError.isTermsAndConditionsNotSet()
    }
}
