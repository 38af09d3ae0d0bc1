/*
 * A closed set of deletion errors, each pairing a title string resource with a message string
 * resource.
 */
package app.account

import com.fenrenex.app.R

sealed class ErrorMessage private constructor(val titleRes: Int, val messageRes: Int) {

    data object GeneralError : ErrorMessage(
        R.string.no_connection_dialog__title,
        R.string.dialog_delete_account_error_message
    )

    data object HasActiveSubscription :
        ErrorMessage(R.string.dialog_delete_account_not_allowed_title, R.string.dialog_delete_account_not_allowed_message)
}
