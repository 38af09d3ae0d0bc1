/*
 * Lists the subscription tiers and maps each one to its default monthly SKU.
 */
package com.fenrenex.app.subscriptions

enum class Tier {
    LOSSLESS,
    STANDARD;

    fun toDefaultSkuId(): String {
        return when (this) {
            LOSSLESS -> SKU_MONTHLY_LOSSLESS_2
            STANDARD -> SKU_MONTHLY_STANDARD_2
        }
    }

}
