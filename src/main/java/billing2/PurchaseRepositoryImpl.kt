/*
 * Serves product prices and the user's current subscription from the Play billing manager as
 * RxJava streams, and forwards voucher codes to the billing API. Prices come from loaded
 * ProductDetails, reduced to each known product's most expensive plan, saved to preferences on
 * every emission, and preceded by the saved copies when every known product has one. In staging,
 * fixed fake prices replace the real ones. The subscription stream reads the current purchases
 * once per subscription and picks one, preferring an auto-renewing purchase. Product details must
 * already be loaded before prices are requested.
 */
package billing2

import app.billing.MostExpensivePlanFinder
import app.pricing.ProductLoadState
import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenrenex.billing.data.models.ApiApplyVoucherResponse
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.core.env.Environment
import com.fenrenex.core.env.Staging
import com.fenrenex.models.billing.GooglePlaySubscription
import com.fenrenex.models.billing.FenrenexProductIds
import io.reactivex.Observable
import retrofit2.Response
import preferences.AppPreferences
import voucher.ApplyVoucherRequestFactory

class PurchaseRepositoryImpl(
    private val billingApi: BillingApi,
    private val preferencesManager: AppPreferences,
    private val environment: Environment,
    private val billingClientLifecycle: BillingManager,
    private val getBasePlanFromProductDetailsUseCase: MostExpensivePlanFinder,
    private val getApplyVoucherPayloadUseCase: ApplyVoucherRequestFactory
) : BillingRepository {

    override fun getProductDetails(): List<ProductDetails> {
        val state = billingClientLifecycle.getProductDetails().value
        // Callers must reach this only after the details have loaded; any other state makes the
        // cast throw.
        return (state as ProductLoadState.Loaded).productDetails.filterIsInstance<ProductDetails>()
    }


    override fun getProductPrices(vararg productIds: String): Observable<List<Price>> {
        // Nothing runs until subscription; each fresh price list is written to preferences before
        // it reaches downstream filtering.
        val stream = productDetailsStream()
                .map(::mapProductDetails)
                .doOnNext(::savePrices)

        // Cached prices are emitted first once every product has a saved price.
        val productIdPrices = preferencesManager.getProductIdPrices()
        // The saved prices go out only when their count equals the number of known product ids;
        // otherwise the stream waits for fresh details.
        val result = if (productIdPrices.size == FenrenexProductIds.all.size) {
            stream.startWith(productIdPrices)
        } else {
            stream
        }
        return result.map { filterPricesByIds(productIds, it) }
    }

    /**
     * Keeps the order of the price list, not of the requested ids, and unknown ids simply match
     * nothing.
     */
    private fun filterPricesByIds(ids: Array<out String>, list: List<Price>) = list.filter { ids.contains(it.productId) }

    /**
     * Reads the billing manager's current purchases at each subscription and completes at once, so
     * later purchase changes need a new subscription.
     */
    private val productDetailsObservable: Observable<List<Purchase>> = Observable.create {
        it.onNext(billingClientLifecycle.getPurchases().value)
        it.onComplete()
    }

    override fun getSubscriptionStream(): Observable<GooglePlaySubscription> {
        return subscriptionObservable
    }

    /**
     * Must stay declared after productDetailsObservable, because property initializers run in
     * order and an earlier position would map a not-yet-initialized field.
     */
    private val subscriptionObservable: Observable<GooglePlaySubscription> = productDetailsObservable.map { selectSubscription(it) }

    private fun productDetailsStream(): Observable<List<ProductDetails>> {
        return Observable.create {
            // An empty list is turned into an error rather than an empty emission, so downstream
            // price mapping never sees zero products.
            val detailsItems = getProductDetails().takeIf { items -> items.isNotEmpty() }
            if (detailsItems != null) {
                it.onNext(detailsItems)
                it.onComplete()
            } else it.onError(IllegalStateException("ProductDetails is empty"))
        }
    }


    override fun getProductPrice(productId: String): Observable<Price> {
        // If the id has no price, first() throws inside map and the stream ends with an error.
        return getProductPrices(productId).map { filteredPrices -> filteredPrices.first() }
    }

    override suspend fun applyVoucher(code: String): Response<ApiApplyVoucherResponse> {
        val payload = getApplyVoucherPayloadUseCase.buildRequest(code)
        return billingApi.applyVoucher(payload)
    }

    private fun mapProductDetails(fetchedProductDetails: List<ProductDetails>): List<Price> {
        return fetchedProductDetails.toPrices()
    }

    private fun savePrices(prices: List<Price>) {
        prices.forEach { preferencesManager.saveProductIdPrice(it.productId, it) }
    }

    /**
     * Map ProductDetails to prices used by UI.
     * If the app is in staging mode, fake prices are returned instead.
     */
    private fun List<ProductDetails>.toPrices(): List<Price> {
        // Products outside the known ids, and those for which no most expensive plan is found, are
        // dropped.
        val realPrices = filter { it.productId in FenrenexProductIds.all }
                .mapNotNull { getBasePlanFromProductDetailsUseCase.findMostExpensivePlan(it) }
                .map {
                    Price(it.productId, it.formattedPrice, it.priceAmountMicros, it.priceCurrencyCode)
                }
        // In staging the real prices are still computed but discarded.
        val hasNoStagingEnvironment = environment !is Staging
        return if (hasNoStagingEnvironment) {
            realPrices
        } else {
            stagingPrices()
        }
    }

    private fun stagingPrices(): List<Price> {
        return FenrenexProductIds.all.map {
            // 999999_000 micros divided by 1,000,000 gives 999.999, matching the formatted string.
            Price(it, "€999.999", 999999_000L, "EUR")
        }
    }

    private fun selectSubscription(purchases: List<Purchase>): GooglePlaySubscription {
        // A purchase is kept only when every product it holds is known; its first product names
        // the subscription.
        val priceSubscriptions = purchases.filter { it.products.all { sku -> sku in FenrenexProductIds.all } }
                .map {
                    val status = when (it.isAutoRenewing) {
                        true -> GooglePlaySubscription.Status.HAS_RENEWING_GOOGLE_SUBSCRIPTION
                        false -> GooglePlaySubscription.Status.HAS_CANCELED_GOOGLE_SUBSCRIPTION
                    }
                    GooglePlaySubscription(status, it.products.first(), it.purchaseToken)
                }
        // For purchases canceled A, renewing B, canceled C this picks B; with no purchases at all
        // the no-subscription status is returned.
        val autoRenewing = priceSubscriptions.firstOrNull { it.status == GooglePlaySubscription.Status.HAS_RENEWING_GOOGLE_SUBSCRIPTION }
        val cancelled = priceSubscriptions.lastOrNull()
        // Falls back to the last subscription when none is auto-renewing
        return autoRenewing ?: cancelled ?: GooglePlaySubscription(GooglePlaySubscription.Status.HAS_NO_GOOGLE_SUBSCRIPTION)
    }
}
