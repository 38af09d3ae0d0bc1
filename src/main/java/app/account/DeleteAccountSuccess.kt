package app.account

import com.fenrenex.app.R
import com.fenrenex.core.Operation

/**
 * Defaults let the use case build it with no arguments.
 */
data class DeleteAccountSuccess(
      val titleRes: Int = R.string.dialog_delete_account_success_title,
      val messageRes: Int = R.string.dialog_delete_account_success_message,
)

/** What deleting the account emits: progress, then a DeleteAccountSuccess or an ErrorMessage. */
typealias DeleteAccountResult = Operation<ErrorMessage, DeleteAccountSuccess, Unit>
