/*
 * Builds BillingFlowParams for a plain purchase. It uses one ProductDetailsParams entry that pairs
 * the product details with the chosen offer token and sets no subscription update params.
 */
package app.billing

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

class BuildDefaultBillingFlowParamsUseCase {

    fun buildDefaultBillingFlowParams(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            ))
            .build()
    }
}
