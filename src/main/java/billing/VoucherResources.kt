package billing

import com.fenrenex.app.R

/**
 * String resources of the voucher result dialogs.
 */
object VoucherResources {
    val VOUCHER_TITLE = R.string.voucher_title
    val SUCCESS_MESSAGE = R.string.voucher_success_message
    val CODE_CANNOT_BE_USED_MESSAGE = R.string.voucher_code_cannot_be_used_message
    val ALREADY_HAS_ACTIVE_VOUCHER_MESSAGE = R.string.voucher_already_has_active_voucher_message
    val GENERAL_ERROR_MESSAGE = R.string.voucher_general_error_message
}
