package com.fenrenex.billing.domain.models

import com.android.billingclient.api.Purchase

// Builds the receipt body from a Play Billing purchase, using its first product.
fun Purchase.toReceiptBody(): ReceiptBody {
    // Throws IllegalStateException when the purchase has no order id.
    val orderId = checkNotNull(this.orderId) { "Unexpected state: order id is null. Purchase: $this" }
    // Only the first product is kept; first() throws on an empty product list.
    val receipt = ReceiptBody.Receipt(
        orderId = orderId,
        packageName = this.packageName,
        productId = this.products.first(),
        purchaseTime = this.purchaseTime,
        purchaseState = this.purchaseState,
        purchaseToken = this.purchaseToken,
    )
    return ReceiptBody(receipt)
}
