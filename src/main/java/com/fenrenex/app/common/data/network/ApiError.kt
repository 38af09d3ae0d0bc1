/*
 * Models an error body returned by the backend and read by Gson, turning it into yes/no checks
 * that the interceptors branch on. Several body shapes are tolerated: code, messageCode and
 * messageText each take the first non-null of two alternative fields. The is… checks compare
 * status codes and exact message strings against the companion constants. Every field is nullable
 * because any of them may be absent from a given body.
 */
package com.fenrenex.app.common.data.network

import com.google.gson.annotations.SerializedName

data class ApiError(
        val errorCode: String?,
        private val errorMessageCode: String?,
        private val errorMessage: String?,
        @SerializedName("status_code")
        private val socialStatusCode: Int?,
        private val statusCode: Int?,
        private val error: String?,
        private val message: String?,
        private val attributes: ApiResponseAttributes?
) {

    /**
     * Holds either the String errorCode or the Int statusCode, hence Any?, so callers must check
     * the type before using it.
     */
    val code: Any?
        get() = errorCode ?: statusCode

    val messageCode: String?
        get() = errorMessageCode ?: error

    val messageText: String?
        get() = errorMessage ?: message

    fun isGeoblockedError(): Boolean =
            statusCode == HTTP_UNAVAILABLE_FOR_LEGAL_REASONS || errorCode == GEO_BLOCKED

    fun isUpgradeRequiredError(): Boolean =
            statusCode == HTTP_PRECON_FAILED && "client upgrade required" == message

    /**
     * A 401 carrying the login-credentials message counts as bad credentials rather than a dead
     * token, so a failed sign-in does not delete the stored account in ErrorInterceptor.
     */
    fun isInvalidTokenError(): Boolean =
            statusCode == HTTP_UNAUTHORIZED && !isInvalidCredentialsError()

    fun isInvalidCredentialsError(): Boolean =
            statusCode == HTTP_UNAUTHORIZED && "Invalid login credentials" == message

    fun isEmailAlreadyExistsError(): Boolean =
            errorCode == "40601"

    fun isUnknownEmailError(): Boolean =
            errorCode == "40800"

    fun isSocialPasswordInvalid(): Boolean = socialStatusCode == HTTP_UNAUTHORIZED && "Invalid password" == message

    /**
     * Uses statusCode when present and falls back to the status_code value only when it is null;
     * for example, statusCode null and status_code 403 gives true.
     */
    fun isSocialSignedUpWithExistingEmail(): Boolean = if (statusCode == null) socialStatusCode == SOCIAL_ALREADY_EXISTS_AS_EMAIL else statusCode == SOCIAL_ALREADY_EXISTS_AS_EMAIL

    val getEmailFromAttributes: String?
        get() = attributes?.email

    fun isTermsAndConditionsNotSet() = if (statusCode == null) socialStatusCode == TERMS_AND_CONDITIONS_NOT_SET else statusCode == TERMS_AND_CONDITIONS_NOT_SET

    fun isEmailSignedUpWithExistingSocialAccount() =
            if (statusCode == null) socialStatusCode == EMAIL_ALREADY_EXISTS_AS_SOCIAL else statusCode == EMAIL_ALREADY_EXISTS_AS_SOCIAL

    companion object {
        const val GEO_BLOCKED = "fenrenex.error.geoblocked"
        const val HTTP_UNAVAILABLE_FOR_LEGAL_REASONS = 451
        const val HTTP_PRECON_FAILED = 412
        const val HTTP_UNAUTHORIZED = 401

        const val EMAIL_ALREADY_EXISTS = 40601
        const val RESET_PASSWORD_UNKNOWN_EMAIL = 40800
        const val SOCIAL_ALREADY_EXISTS_AS_EMAIL = 403
        const val EMAIL_ALREADY_EXISTS_AS_SOCIAL = 400
        const val TERMS_AND_CONDITIONS_NOT_SET = 400
    }
}
