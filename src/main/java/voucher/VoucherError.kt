/*
 * Lists the voucher failures the use case can report. Each pairs the shared voucher title with its
 * own message resource, so any failure can be shown from titleRes and messageRes alone.
 */
package voucher

import androidx.annotation.StringRes
import billing.VoucherResources

sealed class VoucherError(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int
) {
    data object CodeCannotBeUsedToStartSubscription : VoucherError(
        VoucherResources.VOUCHER_TITLE,
        VoucherResources.CODE_CANNOT_BE_USED_MESSAGE
    )

    data object AlreadyHasActiveVoucher : VoucherError(
        VoucherResources.VOUCHER_TITLE,
        VoucherResources.ALREADY_HAS_ACTIVE_VOUCHER_MESSAGE
    )

    data object GeneralError : VoucherError(
        VoucherResources.VOUCHER_TITLE,
        VoucherResources.GENERAL_ERROR_MESSAGE
    )
}
