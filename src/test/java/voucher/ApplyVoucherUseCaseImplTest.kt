package voucher

import billing2.BillingRepository
import com.fenrenex.billing.data.models.ApiApplyVoucherResponse
import com.fenrenex.core.Operation
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class ApplyVoucherUseCaseImplTest {

    /** Only applyVoucher is reached by the use case. */
    private class FakeBillingRepository(
        private val answer: suspend (String) -> Response<ApiApplyVoucherResponse>
    ) : BillingRepository {
        override fun getProductDetails() = TODO()
        override fun getProductPrices(vararg productIds: String) = TODO()
        override fun getSubscriptionStream() = TODO()
        override fun getProductPrice(productId: String) = TODO()
        override suspend fun applyVoucher(code: String) = answer(code)
    }

    private fun applyVoucher(answer: suspend (String) -> Response<ApiApplyVoucherResponse>) =
        runBlocking { ApplyVoucherUseCaseImpl(FakeBillingRepository(answer), Gson()).run("SPRING24").toList() }

    private fun error(code: Int, body: String) = Response.error<ApiApplyVoucherResponse>(code, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun `a 200 answer ends in success after progress`() {
        val emitted = applyVoucher { code ->
            assertEquals("SPRING24", code)
            Response.success(ApiApplyVoucherResponse("ok"))
        }

        assertEquals(listOf(Operation.Progress, Operation.Success(ApplyVoucherResultSuccess())), emitted)
    }

    @Test
    fun `error answers map to the voucher error the server message names`() {
        val cases = mapOf(
            error(400, """{"message":"Coupon can not be used to start subscription"}""") to VoucherError.CodeCannotBeUsedToStartSubscription,
            error(409, """{"errorMessage":"user ALREADY has an active coupon."}""") to VoucherError.AlreadyHasActiveVoucher,
            error(400, """{"message":"Unknown discount code"}""") to VoucherError.GeneralError,
            error(500, "<html>Bad gateway</html>") to VoucherError.GeneralError,
            Response.success(201, ApiApplyVoucherResponse("created")) to VoucherError.GeneralError
        )
        for ((response, expected) in cases) {
            assertEquals(listOf(Operation.Progress, Operation.Failure(expected)), applyVoucher { response })
        }
    }

    @Test
    fun `a failed request ends in a general error instead of throwing`() {
        val emitted = applyVoucher { throw IOException("timeout") }

        assertEquals(listOf(Operation.Progress, Operation.Failure(VoucherError.GeneralError)), emitted)
    }
}
