package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import com.android.billingclient.api.ProductDetails

/**
 * Shows the store's purchase screen for one offer of a product.
 */
interface BillingFlowLauncher {

    fun launchDefaultFlow(activity: Activity, productDetails: ProductDetails, offerToken: String)

    fun launchUpgradeFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        oldPurchaseToken: String,
        prorationMode: Int
    )

    /**
     * With an old purchase token the offer replaces that subscription, prorated by the time left
     * on it; without one it starts a new subscription.
     */
    fun launch(activity: Activity, productDetails: ProductDetails, offerToken: String, oldPurchaseToken: String? = null) {
        if (oldPurchaseToken == null) {
            launchDefaultFlow(activity, productDetails, offerToken)
        } else {
            launchUpgradeFlow(activity, productDetails, offerToken, oldPurchaseToken, ReplacementMode.WITH_TIME_PRORATION)
        }
    }
}
