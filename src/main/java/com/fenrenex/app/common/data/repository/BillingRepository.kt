/*
 * Wraps the Checkout billing library's callback requests for Play subscription purchases and SKU
 * details in RxJava observables, then derives the user's current subscription state and its prices
 * from them. currentGoogleSubscription maps the purchases to one GooglePlaySubscription, and
 * activeGoogleSubscriptionPrice chains that result into getPrice. getPrices fetches SKU details,
 * stores each price through PreferencesManager, and emits the stored prices first when they cover
 * every SKU in ALL_SKUS. Each subscriber to these observables starts a fresh billing request.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.features.subscriptions.ALL_SKUS
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Purchases
import org.solovyev.android.checkout.RequestListener
import org.solovyev.android.checkout.Skus

@Singleton
class BillingRepository @Inject constructor(
    val preferencesManager: PreferencesManager,
    val billing: Billing
) {

    /**
     * The id is assigned only after getAllPurchases returns, so the listener reads it through the
     * captured var; tryOnError avoids an undeliverable error when the subscriber has already been
     * disposed.
     */
    private val googleSubscriptionPurchases: Observable<Purchases> = Observable.create { subscriber ->
        // requestId is used by the callbacks
        var requestId = 0
        val listener = object : RequestListener<Purchases> {
            override fun onSuccess(purchases: Purchases) {
                billing.requests.cancel(requestId)

                subscriber.onNext(purchases)
                subscriber.onComplete()
            }

            override fun onError(response: Int, e: Exception) {
                subscriber.tryOnError(e)
            }
        }
        requestId = billing.requests.getAllPurchases("subs", listener)
    }


    /**
     * For example, a canceled monthly purchase and a renewing yearly purchase yield the yearly
     * one, whatever its position in ALL_SKUS.
     */
    val currentGoogleSubscription: Observable<GooglePlaySubscription> =
        googleSubscriptionPurchases.map { purchases ->
            val skus = ALL_SKUS.filter { sku -> purchases.hasPurchase(sku) }
            // getPurchase is only called for SKUs that hasPurchase accepted, so the non-null
            // assertion relies on those two calls agreeing.
            val activePurchases = skus.map { sku -> purchases.getPurchase(sku)!! }
            val subscriptions = activePurchases.map { purchase ->
                if (purchase.autoRenewing) {
                    GooglePlaySubscription(
                        state = GooglePlaySubscription.State.HAS_RENEWING_GOOGLE_SUBSCRIPTION,
                        productId = purchase.sku
                    )
                } else {
                    GooglePlaySubscription(
                        state = GooglePlaySubscription.State.HAS_CANCELED_GOOGLE_SUBSCRIPTION,
                        productId = purchase.sku
                    )
                }
            }

            // If there is a renewing subscription return it, otherwise return the first subscription.
            // If there is no previous subscription return a dummy subscription.
            subscriptions.firstOrNull { it.state == GooglePlaySubscription.State.HAS_RENEWING_GOOGLE_SUBSCRIPTION }
                ?: subscriptions.firstOrNull()
                ?: GooglePlaySubscription(state = GooglePlaySubscription.State.HAS_NO_GOOGLE_SUBSCRIPTION)
        }

    /**
     * The placeholder state has no productId, so emitting nothing for it keeps the assertion below
     * from running on null; switchMap drops an earlier price stream when a new subscription state
     * arrives.
     */
    val activeGoogleSubscriptionPrice: Observable<Price> =
        currentGoogleSubscription.switchMap { currentSubscription ->
            if (currentSubscription.state == GooglePlaySubscription.State.HAS_NO_GOOGLE_SUBSCRIPTION) Observable.empty()
            else getPrice(currentSubscription.productId!!)
        }

    /**
     * Results keep ALL_SKUS order rather than the order of the requested skus, and SKUs that
     * neither the cache nor the store returned are simply absent.
     */
    fun getPrices(
        vararg skus: String
    ): Observable<List<Price>> {

        var pricesObservable = skuObservable
            .map { skusResult ->
                getPricesFromSkus(skusResult)
            }
            .doOnNext { prices ->
                // And save the values to shared prefs on each refresh, so we can use this cache
                // during the next app start while loading new prices.
                for (price in prices) {
                    // The stored model has no introductory price, so prices read back from the
                    // cache lack it.
                    preferencesManager.saveProductIdPrice(price.skuId, com.fenrenex.billing.domain.models.Price(price.skuId, price.priceString, price.priceMicroUnits, price.currencyCode))
                }
            }

        // If we have prices from all the stored subscriptions, use these as a fallback
        val priceCache = preferencesManager.getProductIdPrices().map { Price(it.productId, it.priceString, it.priceMicroUnits, it.currencyCode) }
        // With three SKUs and only two cached, nothing is emitted early and callers wait for the
        // network result.
        if (priceCache.size == ALL_SKUS.size) {
            pricesObservable = pricesObservable.startWith(priceCache)
        }

        return pricesObservable.map { prices ->
            prices.filter { price: Price -> skus.contains(price.skuId) }
        }
    }

    /**
     * SKUs that the store did not return are skipped, so the list can be shorter than ALL_SKUS.
     */
    private fun getPricesFromSkus(skusResult: Skus): List<Price> {
        val pricesList = arrayListOf<Price>()
        for (skuId in ALL_SKUS) {
            val sku = skusResult.getSku(skuId)
            if (sku != null) pricesList.add(
                Price(
                    skuId,
                    sku.price,
                    sku.detailedPrice.amount,
                    sku.detailedPrice.currency,
                    sku.introductoryPrice
                )
            )
        }
        return pricesList
    }

    fun getPrice(
        sku: String
    ): Observable<Price> {
        // first() throws NoSuchElementException when the SKU is missing, which the stream delivers
        // as onError.
        return getPrices(sku).map { prices ->
            prices.first()
        }
    }

    /**
     * The getter builds a new cold observable on each access, so every read triggers its own
     * getSkus request.
     */
    val skuObservable: Observable<Skus>
        get() = Observable.create { subscriber ->
            // requestId is used by the callbacks
            var requestId = 0
            val listener = object : RequestListener<Skus> {
                override fun onSuccess(skus: Skus) {
                    billing.requests.cancel(requestId)

                    subscriber.onNext(skus)
                    subscriber.onComplete()
                }

                override fun onError(response: Int, e: Exception) {
                    subscriber.tryOnError(e)
                }
            }
            requestId = billing.requests.getSkus("subs", ALL_SKUS, listener)
        }
}
