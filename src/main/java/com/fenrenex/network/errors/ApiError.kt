/*
 * Holds an API error body parsed by Gson and turns it into yes-or-no checks so callers can branch
 * on the kind of failure. Checks compare a status field, the string error code, the message text
 * or the error keys in attributes against the companion constants. The accessors merge alternate
 * fields, preferring the first non-null one.
 */
package com.fenrenex.network.errors

import com.google.gson.annotations.SerializedName
import android.os.Build
import androidx.annotation.Keep
import com.fenrenex.models.api.ApiResponseAttributes

@Keep
data class ApiError(
    val errorCode: String?,
    private val errorMessageCode: String?,
    private val errorMessage: String?,
    @SerializedName("status_code") private val socialStatusCode: Int?,
    private val statusCode: Int?,
    private val error: String?,
    private val message: String?,
    private val attributes: ApiResponseAttributes?,
    private val minSdkVersion: String?
) {
    fun isInvalidCredentialsError(): Boolean = statusCode == HTTP_UNAUTHORIZED && "Invalid login credentials" == message
    /**
     * Any 401 counts as a bad token unless its message is exactly the invalid-credentials text, so
     * these two checks never both hold.
     */
    fun isInvalidTokenError(): Boolean = statusCode == HTTP_UNAUTHORIZED && !isInvalidCredentialsError()
    fun isSocialPasswordInvalid(): Boolean = socialStatusCode == HTTP_UNAUTHORIZED && "Invalid password" == message
    /**
     * statusCode wins when present, and socialStatusCode is consulted only when statusCode is
     * null.
     */
    fun isTermsAndConditionsNotSet(): Boolean {
        return if (statusCode == null) {
            socialStatusCode != null && socialStatusCode == TERMS_AND_CONDITIONS_NOT_SET
        } else {
            statusCode == TERMS_AND_CONDITIONS_NOT_SET
        }
    }
    /**
     * Uses the same value 400 as the terms check above, so a single 400 response makes both return
     * true.
     */
    fun isEmailSignedUpWithExistingSocialAccount(): Boolean {
        return if (statusCode == null) {
            socialStatusCode != null && socialStatusCode == EMAIL_ALREADY_EXISTS_AS_SOCIAL
        } else {
            statusCode == EMAIL_ALREADY_EXISTS_AS_SOCIAL
        }
    }
    fun isSocialSignedUpWithExistingEmail(): Boolean {
        return if (statusCode == null) {
            socialStatusCode != null && socialStatusCode == SOCIAL_ALREADY_EXISTS_AS_EMAIL
        } else {
            statusCode == SOCIAL_ALREADY_EXISTS_AS_EMAIL
        }
    }

    /**
     * True for an HTTP 451 status or the geoblocked string code, whichever field carries it.
     */
    fun isGeoblockedError(): Boolean = statusCode == HTTP_UNAVAILABLE_FOR_LEGAL_REASONS || errorCode == GEO_BLOCKED

    /**
     * errorCode is a string, so the numeric constant is compared as text: "40601" matches.
     */
    fun isEmailAlreadyExistsError(): Boolean = errorCode == EMAIL_ALREADY_EXISTS.toString()

    fun isUnknownEmailError(): Boolean = errorCode == RESET_PASSWORD_UNKNOWN_EMAIL.toString()

    fun isResetPasswordTokenInvalid(): Boolean = attributes?.errors?.contains("fenrenex.error.accounts.password_reset.invalid_token") ?: false

    fun isResetPasswordTokenExpired(): Boolean = attributes?.errors?.contains("fenrenex.error.accounts.password_reset.token_expired") ?: false

    fun isUpgradeRequiredError(): Boolean = statusCode == HTTP_PRECON_FAILED && "client upgrade required" == message

    /**
     * With no minimum, or one that cannot be parsed, the threshold is 0, so this then always
     * returns false.
     */
    fun isOsVersionUnsupported(): Boolean = Build.VERSION.SDK_INT < minSupportedSdkVersion

    fun isAccountErrorFirstnameTooLong(): Boolean = attributes?.errors?.contains("account.user.firstname.too_long") ?: false
    fun isAccountErrorEmailAlreadyExists(): Boolean = attributes?.errors?.contains("account.user.email.already_exists") ?: false
    fun isAccountErrorEmailInvalid(): Boolean = attributes?.errors?.contains("account.user.email.invalid") ?: false

    /**
     * Yields either a String from errorCode or an Int from statusCode, so callers must handle both
     * types.
     */
    val code: Any?
        get() = errorCode ?: statusCode

    val messageCode: String?
        get() = errorMessageCode ?: error

    val messageText: String?
        get() = errorMessage ?: message

    val getEmailFromAttributes: String?
        get() = attributes?.email

    /**
     * Parsed on every read: "21" gives 21, while null or non-numeric text such as "abc" gives 0.
     */
    val minSupportedSdkVersion: Int
        get() {
            var version = 0
            try {
                if (minSdkVersion != null) {
                    version = minSdkVersion.toInt()
                }
            } catch (e: NumberFormatException) {
                // an unparsable value means no minimum version
            }
            return version
        }

    companion object {
        const val HTTP_UNAVAILABLE_FOR_LEGAL_REASONS = 451
        const val HTTP_PRECON_FAILED = 412
        const val HTTP_UNAUTHORIZED = 401
        const val EMAIL_ALREADY_EXISTS = 40601
        const val TERMS_AND_CONDITIONS_NOT_SET = 400
        const val EMAIL_ALREADY_EXISTS_AS_SOCIAL = 400
        const val SOCIAL_ALREADY_EXISTS_AS_EMAIL = 403
        const val RESET_PASSWORD_UNKNOWN_EMAIL = 40800

        const val GEO_BLOCKED = "fenrenex.error.geoblocked"
    }
}
