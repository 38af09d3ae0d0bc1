/*
 * Holds the title and message string resources shown after a voucher is applied successfully.
 */
package voucher

import androidx.annotation.StringRes
import billing.VoucherResources

data class ApplyVoucherResultSuccess(
    @StringRes val titleRes: Int = VoucherResources.VOUCHER_TITLE,
    @StringRes val messageRes: Int = VoucherResources.SUCCESS_MESSAGE
)
