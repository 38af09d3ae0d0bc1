/*
 * Finds the highest-priced pricing phase across all subscription offers and returns it as a
 * BasePlan. It returns null when there are no offers or no phases.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

class MostExpensivePlanFinder {

    fun findMostExpensivePlan(
        productDetails: ProductDetails
    ): BasePlan? {
        val offerDetails = productDetails.subscriptionOfferDetails ?: return null
        if (offerDetails.isEmpty()) return null

        var mostExpensivePhase: ProductDetails.PricingPhase? = null
        var maxPriceAmountMicros = Long.MIN_VALUE

        for (offer in offerDetails) {
            for (phase in offer.pricingPhases.pricingPhaseList) {
                // Strict greater-than keeps the first phase on ties. For example, phases of
                // 4990000 and 9990000 micros pick the latter.
                if (phase.priceAmountMicros > maxPriceAmountMicros) {
                    maxPriceAmountMicros = phase.priceAmountMicros
                    mostExpensivePhase = phase
                }
            }
        }

        mostExpensivePhase ?: return null

        // The product id comes from the product, while every price field comes from the chosen
        // phase.
        return BasePlan(
            productId = productDetails.productId,
            formattedPrice = mostExpensivePhase.formattedPrice,
            priceCurrencyCode = mostExpensivePhase.priceCurrencyCode,
            priceAmountMicros = mostExpensivePhase.priceAmountMicros
        )
    }
}
