/*
 * Snapshot of the voucher screen: dialog and loading flags, applying result, restart signal.
 */
package app.voucher.inject

import voucher.ApplyVoucherResultSuccess
import voucher.VoucherError

data class ApplyVoucherUiState(
    val showInputDialog: Boolean,
    val showLoading: Boolean,
    val successStatus: ApplyVoucherResultSuccess?,
    val failureStatus: VoucherError?,
    val shouldRestartApp: Boolean,
)
