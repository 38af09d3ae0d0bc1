/*
 * Declares two authenticated Retrofit POST calls, both tagged with a Requires-Authentication
 * header: applying a voucher code as a suspending call that returns the raw Response, and
 * uploading a purchase receipt as an RxJava Observable.
 */
package billing2

import com.fenrenex.billing.data.models.ApiApplyVoucherRequest
import com.fenrenex.billing.data.models.ApiApplyVoucherResponse
import com.fenrenex.billing.domain.models.ReceiptBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BillingApi {

    @Headers("Requires-Authentication: true")
    @POST("/subscription/discount.v3")
    suspend fun applyVoucher(@Body payload: ApiApplyVoucherRequest): Response<ApiApplyVoucherResponse>

    @Headers("Requires-Authentication: true")
    @POST("/v2.0/android-subscription/receipt")
    fun postReceipt(@Body receipt: ReceiptBody): Observable<Any>
}
