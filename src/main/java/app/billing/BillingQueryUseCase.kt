/*
 * Delegates to BillingManager.acknowledgePurchase with the given product id and returns its
 * result.
 */
package app.billing

import billing.BillingManager

class BillingQueryUseCase(private val billingClientLifecycle: BillingManager) {

    suspend fun queryProductDetails(productId: String) =
        billingClientLifecycle.acknowledgePurchase(productId)
}
