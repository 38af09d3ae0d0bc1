/*
 * Wraps a failed call in one of four kinds (parsed API error, raw HTTP response, network failure,
 * unexpected throwable) and turns each kind into a raw message, a localized string through a
 * Context, and boolean flags. The raw message reads the parsed error's text or the HTTP status
 * line. getDisplayMessage maps recognised API error checks to string resources and falls back to a
 * generic unknown-error string.
 */
package com.fenrenex.network.errors

import android.content.Context
import okhttp3.Response
import resources.StringResources

/**
 * Equality comes from error alone, and the Type subclasses are plain classes, so two exceptions
 * are equal only when they share one Type instance.
 */
data class RetrofitException(val error: Type) : RuntimeException() {
    sealed class Type {
        class Api(val apiError: ApiError) : Type()
        class Http(val url: String, val response: Response) : Type() {
            /**
             * Built from the status line, e.g. code 404 with message Not Found gives "404 Not
             * Found".
             */
            val message: String
                get() = "${response.code} ${response.message}"
        }

        class Network(val message: String?, val exception: Throwable) : Type()
        class Unexpected(val message: String?, val exception: Throwable) : Type()
    }

    /**
     * Never null: a missing text in any kind becomes an empty string.
     */
    override val message: String
        get() = when (val type = error) {
            is Type.Api -> type.apiError.messageText ?: ""
            is Type.Http -> type.message
            is Type.Network -> type.message.orEmpty()
            is Type.Unexpected -> type.message.orEmpty()
        }

    /**
     * Null unless the error is the Api kind.
     */
    val emailFromAttributes
        get() = (error as? Type.Api)?.apiError?.getEmailFromAttributes

    fun getDisplayMessage(appContext: Context): String {
        return when (val type = error) {
            is Type.Api -> {
                // Checks run top to bottom and the first match wins, so an error passing several
                // checks gets the earliest string; the social-password case reuses the
                // invalid-credentials string.
                when {
                    type.apiError.isEmailAlreadyExistsError() -> appContext.getString(StringResources.emailAlreadyExists)
                    type.apiError.isInvalidCredentialsError() -> appContext.getString(StringResources.invalidCredentials)
                    type.apiError.isInvalidTokenError() -> appContext.getString(StringResources.invalidToken)
                    type.apiError.isUnknownEmailError() -> appContext.getString(StringResources.unknownEmail)
                    type.apiError.isEmailSignedUpWithExistingSocialAccount() -> appContext.getString(StringResources.emailSignedUpWithExistingSocialAccount)
                    type.apiError.isSocialPasswordInvalid() -> appContext.getString(StringResources.invalidCredentials)
                    type.apiError.isAccountErrorFirstnameTooLong() -> appContext.getString(StringResources.firstnameTooLong)
                    type.apiError.isAccountErrorEmailInvalid() -> appContext.getString(StringResources.emailInvalid)
                    type.apiError.isAccountErrorEmailAlreadyExists() -> appContext.getString(StringResources.accountEmailAlreadyExists)
                    type.apiError.isResetPasswordTokenInvalid() -> appContext.getString(StringResources.resetPasswordTokenInvalid)
                    type.apiError.isResetPasswordTokenExpired() -> appContext.getString(StringResources.resetPasswordTokenExpired)
                    else -> appContext.getString(StringResources.unknownError)
                }
            }

            is Type.Http -> appContext.getString(StringResources.httpError)
            is Type.Network -> appContext.getString(StringResources.networkError)
            is Type.Unexpected -> appContext.getString(StringResources.unknownError)
        }
    }

    /**
     * Api and Http mean a server response exists; Network comes from an IOException with no usable
     * response.
     */
    val isProtocolError: Boolean get() = (error is Type.Api || error is Type.Http)
    val isNetworkError: Boolean get() = (error is Type.Network)
    val isSocialSignedUpWithExistingEmail: Boolean
        get() = ((error as? Type.Api)?.apiError?.isSocialSignedUpWithExistingEmail()
            ?: false)
    val isEmailSignedUpWithExistingSocialAccount: Boolean
        get() = ((error as? Type.Api)?.apiError?.isEmailSignedUpWithExistingSocialAccount()
            ?: false)
}
