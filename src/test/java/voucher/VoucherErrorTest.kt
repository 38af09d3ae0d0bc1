package voucher

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VoucherErrorTest {

    @Test
    fun `voucher dialogs read their texts from the app's resources`() {
        val context = RuntimeEnvironment.getApplication()

        assertEquals("Voucher", context.getString(VoucherError.AlreadyHasActiveVoucher.titleRes))
        assertEquals("You already have an active voucher.", context.getString(VoucherError.AlreadyHasActiveVoucher.messageRes))
        assertEquals("Your voucher has been applied.", context.getString(ApplyVoucherResultSuccess().messageRes))
    }
}
