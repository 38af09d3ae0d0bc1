/*
 * Holds one Play Billing client, built by initialize2 with the given purchases listener and
 * pending one-time purchases enabled. getBillingClient only returns that client, so initialize2
 * must run before it.
 */
package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.PendingPurchasesParams

class BillingClientProvider {
    private var billingClient: BillingClient? = null

    fun getBillingClient(): BillingClient {
        // Throws until initialize2 has been called; nothing here creates a client on demand.
        return billingClient ?: throw IllegalStateException("BillingClientProvider not initialized. Call initialize() first.")
    }

    fun initialize2(context: Context, listener: PurchasesUpdatedListener) {
        billingClient = BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
    }
}
