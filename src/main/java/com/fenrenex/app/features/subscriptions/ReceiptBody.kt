/*
 * Declares a receipt wrapper and an extension that maps a Checkout library Purchase into the
 * same-shaped ReceiptBody from the billing domain models package. That type, not the local class,
 * is what the extension returns.
 */
package com.fenrenex.app.features.subscriptions

import org.solovyev.android.checkout.Purchase

data class ReceiptBody(
        val receipt: Receipt
) {
    data class Receipt(
        val orderId: String,
        val packageName: String,
        val productId: String,
        val purchaseTime: Long,
        val purchaseState: Int,
        val purchaseToken: String
    )
}

/**
 * Each access builds a new object, with sku copied to productId, time to purchaseTime and the
 * purchase state converted to its numeric id.
 */
val Purchase.receiptBody: com.fenrenex.billing.domain.models.ReceiptBody
    get() = com.fenrenex.billing.domain.models.ReceiptBody(
        receipt = com.fenrenex.billing.domain.models.ReceiptBody.Receipt(
            orderId = this.orderId,
            packageName = this.packageName,
            productId = this.sku,
            purchaseTime = this.time,
            purchaseState = this.state.id,
            purchaseToken = this.token
            )
    )
