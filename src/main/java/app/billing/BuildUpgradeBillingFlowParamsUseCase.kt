/*
 * Builds BillingFlowParams for switching subscriptions. It uses the same single-product entry as
 * the default flow, plus SubscriptionUpdateParams naming the old purchase token to replace.
 */
package app.billing

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

class BuildUpgradeBillingFlowParamsUseCase {

    /**
     * prorationMode is passed straight to setSubscriptionReplacementMode, so it must be one of the
     * Play Billing replacement-mode constants.
     */
    fun buildUpgradeBillingFlowParams(
        productDetails: ProductDetails,
        offerToken: String,
        oldPurchaseToken: String,
        prorationMode: Int
    ): BillingFlowParams {

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            ))
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(prorationMode)
                    .build()
            )
            .build()
    }
}
