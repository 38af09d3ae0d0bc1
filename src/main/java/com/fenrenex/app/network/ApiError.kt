/*
 * Holds the error body Gson parses from a non-200 response and classifies it. The getters merge
 * two possible field layouts. Each predicate matches one status or error code, sometimes together
 * with an exact message, so callers such as ErrorInterceptor branch on booleans instead of raw
 * fields.
 */
package com.fenrenex.app.network

import com.google.gson.annotations.SerializedName

data class ApiError(
    private val errorCode: Int?,
    private val errorMessageCode: String?,
    private val errorMessage: String?,
    @SerializedName("status_code") private val socialStatusCode: Int?,
    private val statusCode: Int?,
    private val error: String?,
    private val message: String?,
    private val attributes: ApiResponseAttributes?
) {
    /**
     * Each getter prefers the error-prefixed field and falls back to the plain one; for example, a
     * body holding only statusCode 401 gives code 401.
     */
    val code get() = errorCode ?: statusCode
    val messageCode get() = errorMessageCode ?: error
    val messageText get() = errorMessage ?: message

    fun isGeoblockedError() = statusCode == HTTP_UNAVAILABLE_FOR_LEGAL_REASONS
    fun isUpgradeRequiredError() = statusCode == HTTP_PRECON_FAILED && message == "client upgrade required"

    /**
     * Any 401 counts as an invalid token unless its message is exactly "Invalid login
     * credentials", so a failed login is not handled like an expired session.
     */
    fun isInvalidTokenError() = statusCode == HTTP_UNAUTHORIZED && !isInvalidCredentialsError()
    fun isInvalidCredentialsError() = statusCode == HTTP_UNAUTHORIZED && message == "Invalid login credentials"

    fun isEmailAlreadyExistsError() = errorCode == EMAIL_ALREADY_EXISTS

    fun isUnknownEmailError() = errorCode == RESET_PASSWORD_UNKNOWN_EMAIL

    fun isSocialPasswordInvalid() = socialStatusCode == HTTP_UNAUTHORIZED && message == "Invalid password"
    /**
     * Only statusCode is compared when it is present; socialStatusCode, read from the status_code
     * key, is checked only when statusCode is null.
     */
    fun isSocialSignedUpWithExistingEmail() = statusCode?.let { it == SOCIAL_ALREADY_EXISTS_AS_EMAIL } ?: (socialStatusCode == SOCIAL_ALREADY_EXISTS_AS_EMAIL)
    val getEmailFromAttributes get() = attributes?.email

    fun isTermsAndConditionsNotSet() = statusCode?.let { it == TERMS_AND_CONDITIONS_NOT_SET } ?: (socialStatusCode == TERMS_AND_CONDITIONS_NOT_SET)
    fun isEmailSignedUpWithExistingSocialAccount() = statusCode?.let { it == EMAIL_ALREADY_EXISTS_AS_SOCIAL } ?: (socialStatusCode == EMAIL_ALREADY_EXISTS_AS_SOCIAL)

    companion object {
        const val HTTP_UNAVAILABLE_FOR_LEGAL_REASONS = 451
        const val HTTP_PRECON_FAILED = 412
        const val HTTP_UNAUTHORIZED = 401
        const val EMAIL_ALREADY_EXISTS = 40601
        const val RESET_PASSWORD_UNKNOWN_EMAIL = 40800
        const val TERMS_AND_CONDITIONS_NOT_SET = 400
        const val SOCIAL_ALREADY_EXISTS_AS_EMAIL = 403
        const val EMAIL_ALREADY_EXISTS_AS_SOCIAL = 400
    }
}
