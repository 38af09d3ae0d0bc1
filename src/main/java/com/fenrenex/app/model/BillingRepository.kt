/*
 * Turns the Checkout library's callback-based subscription queries into RxJava Observables, and
 * from them derives the user's current Google Play subscription, its price, and prices for chosen
 * SKUs. Purchases flow from googleSubscriptionPurchases into currentGoogleSubscription and then
 * activeGoogleSubscriptionPrice, which goes through getPrice, getPrices and getSkuObservable.
 * Prices fetched from the network are saved per SKU through preferencesManager. When cached prices
 * exist for every SKU in ALL_SKUS, they are emitted before the network result. Both request
 * Observables are built with Observable.create, so each subscriber starts its own request.
 */
package com.fenrenex.app.model

import com.fenrenex.app.subscriptions.ALL_SKUS
import com.fenrenex.app.util.PreferencesManager
import io.reactivex.Observable
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Purchases
import org.solovyev.android.checkout.RequestListener
import org.solovyev.android.checkout.Skus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingRepository @Inject
constructor(val preferencesManager: PreferencesManager, val billing: Billing) {

    /* Google subscription */
    private val googleSubscriptionPurchases: Observable<Purchases> = Observable.create { emitter ->
        var requestId: Int = 0
        // requestId is assigned only after getAllPurchases returns, and the listener reads it
        // later, when the callback fires.
        val requestListener = object : RequestListener<Purchases> {
            override fun onSuccess(purchases: Purchases) {
                billing.requests.cancel(requestId)
                emitter.onNext(purchases)
                emitter.onComplete()
            }

            override fun onError(response: Int, e: Exception) {
                // tryOnError drops the error if the subscriber has already disposed, instead of
                // sending it to the global RxJava error handler.
                emitter.tryOnError(e)
            }
        }

        // The "subs" type limits the query to subscription purchases.
        requestId = billing.requests.getAllPurchases("subs", requestListener)
    }

    val currentGoogleSubscription: Observable<GooglePlaySubscription> =
            googleSubscriptionPurchases
                    .map {
                        // Only SKUs listed in ALL_SKUS are considered, kept in ALL_SKUS order, so
                        // the fallback below picks the earliest-listed one.
                        val skusHeld = ALL_SKUS.filter { sku -> it.hasPurchase(sku) }
                        // The non-null assertion holds because each SKU here passed hasPurchase.
                        val purchaseList = skusHeld.map { sku -> it.getPurchase(sku)!! }

                        val subscriptions: List<GooglePlaySubscription> = purchaseList.map { purchase ->
                            if (purchase.autoRenewing) {
                                GooglePlaySubscription(GooglePlaySubscription.State.HAS_RENEWING_GOOGLE_SUBSCRIPTION,
                                        purchase.sku)
                            } else {
                                GooglePlaySubscription(GooglePlaySubscription.State.HAS_CANCELED_GOOGLE_SUBSCRIPTION,
                                        purchase.sku)
                            }
                        }

                        // Return a renewing subscription if available, but return a non-renewing subscription if we have to.
                        subscriptions.firstOrNull { it.state == GooglePlaySubscription.State.HAS_RENEWING_GOOGLE_SUBSCRIPTION }
                                ?: subscriptions.firstOrNull()
                                ?: GooglePlaySubscription(GooglePlaySubscription.State.HAS_NO_GOOGLE_SUBSCRIPTION)
                    }

    // switchMap drops any pending price lookup when a new subscription state arrives. With no
    // subscription nothing is emitted. Otherwise productId is the purchase SKU set above.
    val activeGoogleSubscriptionPrice: Observable<Price> = currentGoogleSubscription.switchMap {
        if (it.state == GooglePlaySubscription.State.HAS_NO_GOOGLE_SUBSCRIPTION) {
            Observable.empty<Price>()
        } else {
            getPrice(it.productId!!)
        }
    }

    fun getPrices(vararg skus: String): Observable<List<Price>> {

        val prices = getSkuObservable()
                .map { getPricesFromSkus(it) }
                .doOnNext { it.forEach { preferencesManager.saveSkuPrice(it.skuId, it) } }

        // If we have previously cached prices for ALL skus, use the cache to back the network call.  Otherwise, just use the network call.
        val pricesWithCache = preferencesManager.skuPrices
                .let { if (it.size == ALL_SKUS.size) prices.startWith(it) else prices }

        // Example: with a full cache, getPrices("a") emits the cached price for "a", then the
        // network price for "a". Result order follows the fetched list, not the argument order.
        return pricesWithCache.map { allSkuPrices -> allSkuPrices.filter { skus.contains(it.skuId) } }
    }

    // SKUs missing from the response are skipped, so the list can be shorter than ALL_SKUS.
    private fun getPricesFromSkus(skusResult: Skus): List<Price> {
        val prices = mutableListOf<Price>()

        ALL_SKUS.forEach { skuId ->
            skusResult.getSku(skuId)?.let {
                val formattedPrice = it.price
                val amount = it.detailedPrice.amount
                val currencyCode = it.detailedPrice.currency

                val price = Price(skuId, formattedPrice, amount, currencyCode, it.introductoryPrice)
                prices.add(price)
            }
        }

        return prices
    }

    fun getPrice(sku: String): Observable<Price> {
        // first() throws inside map, which becomes onError, if the SKU is not in ALL_SKUS or was
        // not returned.
        return getPrices(*arrayOf(sku)).map { it.first() }
    }

    fun getSkuObservable(): Observable<Skus> =
            Observable.create { emitter ->
                var requestId: Int = 0
                val requestListener = object : RequestListener<Skus> {
                    override fun onSuccess(skusResult: Skus) {
                        billing.requests.cancel(requestId)

                        emitter.onNext(skusResult)
                        emitter.onComplete()
                    }

                    override fun onError(response: Int, e: Exception) {
                        emitter.tryOnError(e)
                    }
                }

                // Details are always requested for every SKU in ALL_SKUS, whatever the caller
                // asked for.
                requestId = billing.requests.getSkus("subs", ALL_SKUS, requestListener)
            }
}
