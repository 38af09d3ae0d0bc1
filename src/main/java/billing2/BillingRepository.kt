package billing2

import com.android.billingclient.api.ProductDetails
import com.fenrenex.billing.data.models.ApiApplyVoucherResponse
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.models.billing.GooglePlaySubscription
import io.reactivex.Observable
import retrofit2.Response

interface BillingRepository {

    fun getProductDetails(): List<ProductDetails>

    fun getProductPrices(vararg productIds: String): Observable<List<Price>>

    fun getSubscriptionStream(): Observable<GooglePlaySubscription>

    fun getProductPrice(productId: String): Observable<Price>

    suspend fun applyVoucher(code: String): Response<ApiApplyVoucherResponse>
}
