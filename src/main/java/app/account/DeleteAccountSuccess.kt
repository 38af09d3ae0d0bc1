package app.account

import com.fenrenex.app.R

/**
 * Defaults let the use case build it with no arguments.
 */
data class DeleteAccountSuccess(
      val titleRes: Int = R.string.no_connection_dialog__title,
      val messageRes: Int = R.string.dialog_delete_account_success_message,
)
