/*
 * Nests the purchase receipt fields under a single receipt object. Purchase.toReceiptBody fills it
 * from a Play Billing purchase.
 */
package com.fenrenex.billing.domain.models

import androidx.annotation.Keep

@Keep
data class ReceiptBody(val receipt: Receipt) {

    @Keep
    data class Receipt(
        val orderId: String,
        val packageName: String,
        val productId: String,
        val purchaseTime: Long,
        val purchaseState: Int,
        val purchaseToken: String,
    )
}
