package resources

import com.fenrenex.app.R

/**
 * The string resources that the network errors and the user store show or read.
 */
object StringResources {
    val emailAlreadyExists = R.string.email_already_exists
    val invalidCredentials = R.string.login_credentials_wrong
    val invalidToken = R.string.invalid_token
    val unknownEmail = R.string.reset_password_unknown_email
    val emailSignedUpWithExistingSocialAccount = R.string.error_social_login_already_exists
    val firstnameTooLong = R.string.account_error_firstname_too_long
    val emailInvalid = R.string.account_error_email_invalid
    val accountEmailAlreadyExists = R.string.email_already_exists
    val resetPasswordTokenInvalid = R.string.reset_password_token_invalid
    val resetPasswordTokenExpired = R.string.reset_password_token_expired
    val unknownError = R.string.error_generic
    val httpError = R.string.error_generic_communication
    val networkError = R.string.error_connection
    val preferencesName = R.string.preference_file_key
}
