/*
 * Picks the subscription offer holding the lowest-priced pricing phase across all offers and
 * returns its token. It returns null when the product has no subscription offers.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

class CheapestOfferFinder {

    fun findCheapestOfferToken(
        productDetails: ProductDetails
    ): String? {
        val offerDetails = productDetails.subscriptionOfferDetails ?: return null

        if (offerDetails.isEmpty()) return null

        var cheapestOffer: ProductDetails.SubscriptionOfferDetails? = null
        var minPriceAmountMicros = Long.MAX_VALUE

        for (offer in offerDetails) {
            for (phase in offer.pricingPhases.pricingPhaseList) {
                // Strict less-than keeps the first offer on ties. For example, phases priced 0 in
                // offers A and B return A's token.
                if (phase.priceAmountMicros < minPriceAmountMicros) {
                    minPriceAmountMicros = phase.priceAmountMicros
                    cheapestOffer = offer
                }
            }
        }

        // Also null when no offer has any pricing phase.
        return cheapestOffer?.offerToken
    }
}
