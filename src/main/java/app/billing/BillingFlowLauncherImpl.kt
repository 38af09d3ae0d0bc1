/*
 * Implements BillingFlowLauncher by building BillingFlowParams with the injected use cases. It
 * hands those params, together with the activity, to BillingManager.launchBillingFlow2. No state
 * is kept between calls.
 */
package app.billing

import android.app.Activity
import billing.BillingManager
import com.android.billingclient.api.ProductDetails

class BillingFlowLauncherImpl(
    private val billingClientLifecycle: BillingManager,
    private val buildDefaultBillingFlowParamsUseCase: BuildDefaultBillingFlowParamsUseCase,
    private val buildUpgradeBillingFlowParamsUseCase: BuildUpgradeBillingFlowParamsUseCase
) : BillingFlowLauncher {

    override fun launchDefaultFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String
    ) {
        val billingFlowParams = buildDefaultBillingFlowParamsUseCase.buildDefaultBillingFlowParams(productDetails, offerToken)
        billingClientLifecycle.launchBillingFlow2(activity, billingFlowParams)
    }

    /**
     * Unlike the default flow, it also passes the old purchase token and replacement mode, so the
     * purchase replaces an existing subscription.
     */
    override fun launchUpgradeFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        oldPurchaseToken: String,
        prorationMode: Int
    ) {
        val billingFlowParams = buildUpgradeBillingFlowParamsUseCase.buildUpgradeBillingFlowParams(
            productDetails, offerToken, oldPurchaseToken, prorationMode
        )
        billingClientLifecycle.launchBillingFlow2(activity, billingFlowParams)
    }

}
